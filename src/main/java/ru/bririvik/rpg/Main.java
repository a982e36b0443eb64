package ru.bririvik.rpg;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.common.MinecraftForge;

import ru.bririvik.rpg.arrows.ClientArrowRender;
import ru.bririvik.rpg.arrows.EntityTippedArrow;
import ru.bririvik.rpg.arrows.ItemTippedArrow;
import ru.bririvik.rpg.arrows.TippedArrowEffects;
import ru.bririvik.rpg.items.ItemHandler;

/**
 * The channel name here must match the one registered for BowInputPacketHandler in fml, or bow
 * input packets are not routed.
 */
@NetworkMod(clientSideRequired=true, serverSideRequired=true, channels={BowInputPacketHandler.CHANNEL})
@Mod(modid="rpgitems", name="rpgitems", version="1.0")
public class Main
{

    public static boolean DEBUG = true; 

    public static boolean SELF_DAMAGE = true;

    public static Main INSTANCE;

    public final static boolean COMPILE_FLAG_SERVER = false;
    
    public static CreativeRpg creativeRpg;

    //Регистрируем замену для стрел
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent e)
    {
    	// Runs in pre-init so the arrow replacement is in place before init registers the items
    	// and entities that rely on it.
    	ItemTippedArrow.registerReplacement();
    }
    
    @Mod.EventHandler
    public void fml(FMLInitializationEvent e)
    {
        // Set at the start of init, so code that reads INSTANCE only sees a value once init has
        // begun; it stays null during pre-init.
        INSTANCE = this;
    	
    	//Создаём собственную вкладку
        creativeRpg = new CreativeRpg("RPG ITEMS");

        //Регистрируем различные обработчики событий
        MinecraftForge.EVENT_BUS.register(this);
        
        //СОЗДАЁМ экземпляр класс, в котором будет происходить обработка игрока, использующего лук (стрельба)
        CustomShotBow customShotBow = new CustomShotBow();
        
        // The same CustomShotBow instance is passed to the packet handler below, so event handling
        // and network input share one state.
        MinecraftForge.EVENT_BUS.register(customShotBow);
        
        
        //Регистрируем канал передачи пакетов для лука
        NetworkRegistry.instance().registerChannel(new BowInputPacketHandler(customShotBow), BowInputPacketHandler.CHANNEL);
        
        //Регистрируем обработчик гуя
        NetworkRegistry.instance().registerGuiHandler(this, new GuiHandler());

        //создаём обработчик предметов
        new ItemHandler();
        
        //регистрируем класс, в котором обрабатываются эффекты для стрел
        MinecraftForge.EVENT_BUS.register(new TippedArrowEffects());


        //Регистрируем новую сущность
        EntityRegistry.registerModEntity(EntityTippedArrow.class, "TippedArrow", 1, this, 64, 20, true);
        
        //Регистрируем списки, в которых обрабатываются FML тики
        TickRegistry.registerTickHandler(new QuiverEquipTickHandler(), Side.SERVER);

        // Self-hit: arrows are tracked on spawn and checked against their shooter each server tick
        ArrowSelfHit arrowSelfHit = new ArrowSelfHit();
        MinecraftForge.EVENT_BUS.register(arrowSelfHit);
        TickRegistry.registerTickHandler(new ArrowSelfHit.Ticker(arrowSelfHit), Side.SERVER);

        // Rendering and key input classes are client-only; registering them only on the client
        // side keeps a dedicated server from loading client classes.
        if (FMLCommonHandler.instance().getSide().isClient())
        {
        	//этот ивент отображает стрелы за спиной
        	MinecraftForge.EVENT_BUS.register(new RenderQuiver());
        	
        	//Рендер летящих стрел
        	ClientArrowRender.register();
        	
        	//устанавливаем обработчик нажатий
            TickRegistry.registerTickHandler(new BowInputClientTicker(), Side.CLIENT);
        }
    }
}
