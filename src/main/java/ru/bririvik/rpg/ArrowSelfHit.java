/*
 * Makes arrows shot by players able to hurt their own shooter, on the side where the world's
 * field_72995_K is false. onArrowSpawn records each such arrow in the shared tracked map, and
 * Ticker calls tick() at the end of every server tick to walk that map. The same ArrowSelfHit
 * instance must receive the join-world events and be passed to Ticker, or tick() sees an empty
 * map. For each arrow, tick() drops entries that are gone or finished, arms the arrow once it has
 * moved far enough, tests its last-tick segment against the shooter's enlarged box, and on a hit
 * tries func_70097_a first, then the reflective func_70665_d call plus applyHitFeel.
 */
package ru.bririvik.rpg;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.lang.reflect.Method;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/**
 * Самопопадание стрел.
 *
 * Отслеживаем стрелы, выпущенные игроками, и на каждом серверном тике проверяем,
 * не пересёк ли отрезок полёта стрелы (от прошлой позиции к текущей) расширенный
 * хитбокс самого стрелка. Стрела "взводится" только после того, как отлетела от
 * точки спавна на arm-дистанцию, и не бьёт раньше grace-тиков.
 */
public final class ArrowSelfHit
{
    /**
     * Compared squared in tick(), so the threshold is 0.85 * 0.85 = 0.7225.
     */
    private static final double ARM_DISTANCE   = 0.85D; // дистанция от точки спавна, после которой стрела взведена
    private static final double HITBOX_EXPAND  = 0.3D;  // расширение хитбокса стрелка
    /**
     * tick() needs age of at least 2, so no hit is possible on the first tick after tracking
     * starts.
     */
    private static final int    GRACE_TICKS    = 2;
    /**
     * An arrow still in flight after 200 ticks is dropped on the tick its age reaches 201.
     */
    private static final int    MAX_AGE_TICKS  = 200;

    private static final class Track
    {
        /**
         * Coordinates copied from the arrow when it was first tracked; the arming distance is
         * measured from here.
         */
        final double sx, sy, sz;
        int     age = 0;
        boolean armed = false;

        Track(EntityArrow a) { sx = a.field_70165_t; sy = a.field_70163_u; sz = a.field_70161_v; }
    }

    /**
     * Weak keys let an arrow that no longer exists elsewhere be collected without tick() having to
     * remove it.
     */
    private final Map<EntityArrow, Track> tracked = new WeakHashMap<EntityArrow, Track>();

    // метод нанесения урона в обход func_70097_a, ищется по иерархии классов игрока
    private static final Method DAMAGE_ENTITY = resolveDamageEntity();

    /**
     * Looks for func_70665_d on EntityPlayer, then each superclass in turn, because
     * getDeclaredMethod only sees methods declared on that exact class.
     */
    private static Method resolveDamageEntity()
    {
        Class<?> c = EntityPlayer.class;
        while (c != null)
        {
            try
            {
                Method m = c.getDeclaredMethod("func_70665_d", DamageSource.class, float.class);
                // Needed so invoke works even if the method is not public.
                m.setAccessible(true);
                return m;
            }
            catch (NoSuchMethodException ignored) { c = c.getSuperclass(); }
        }
        // A null result turns damageEntityDirect into a no-op that always returns false.
        System.out.println("[rpgitems] ArrowSelfHit: func_70665_d не найден - обход самоурона недоступен");
        return null;
    }

    /** Прямой вызов func_70665_d; true, если здоровье цели уменьшилось. */
    private static boolean damageEntityDirect(EntityPlayer target, DamageSource src, float amount)
    {
        if (DAMAGE_ENTITY == null) return false;
        try
        {
            // Success is judged by func_110143_aJ dropping, not by the invoke result; any
            // exception also counts as no damage.
            float before = target.func_110143_aJ();
            DAMAGE_ENTITY.invoke(target, src, amount);
            return target.func_110143_aJ() < before;
        }
        catch (Throwable t) { return false; }
    }

    /**
     * Эффекты попадания при уроне в обход func_70097_a: неуязвимость,
     * анимация удара, отброс и звук.
     */
    private static void applyHitFeel(EntityPlayer p, EntityArrow arrow, int dmg)
    {
        // Sets field_70172_ad to field_70771_an; tick() only allows a new hit once field_70172_ad
        // is back to half of field_70771_an.
        p.field_70172_ad = p.field_70771_an;
        p.field_70738_aO = 10;
        p.field_70737_aN = 10;
        double dx = arrow.field_70165_t - p.field_70165_t;
        double dz = arrow.field_70161_v - p.field_70161_v;
        // Angle in degrees from the player towards the arrow, made relative to the player's
        // field_70177_z; an arrow straight along +x gives atan2(0, dx) = 0.
        p.field_70739_aP = (float)(Math.atan2(dz, dx) * 180.0D / Math.PI) - p.field_70177_z;
        p.func_70653_a(arrow, dmg, dx, dz);
        p.field_70133_I = true;
        p.field_70170_p.func_72960_a(p, (byte)2); // анимация удара
        p.func_85030_a("game.player.hurt", 1.0F,
            (p.field_70170_p.field_73012_v.nextFloat() - p.field_70170_p.field_73012_v.nextFloat()) * 0.2F + 1.0F);
    }

    /**
     * Only arrows whose field_70250_c is a player are tracked, and only while Main.SELF_DAMAGE is
     * on.
     */
    @ForgeSubscribe
    public void onArrowSpawn(EntityJoinWorldEvent e)
    {
        if (!Main.SELF_DAMAGE || e.world.field_72995_K) return;
        if (e.entity instanceof EntityArrow)
        {
            EntityArrow a = (EntityArrow)e.entity;
            if (a.field_70250_c instanceof EntityPlayer)
                tracked.put(a, new Track(a));
        }
    }

    /** Проверка попаданий отслеживаемых стрел в своих стрелков. */
    private void tick()
    {
        if (!Main.SELF_DAMAGE || tracked.isEmpty()) return;

        // Entries are removed through the iterator; removing through the map while looping would
        // throw ConcurrentModificationException.
        Iterator<Map.Entry<EntityArrow, Track>> it = tracked.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry<EntityArrow, Track> en = it.next();
            EntityArrow arrow = en.getKey();
            Track t = en.getValue();

            // Entries whose arrow is gone, has no world or no longer has a player as field_70250_c
            // are dropped, which also keeps the cast to EntityPlayer below valid.
            if (arrow == null || arrow.field_70128_L || arrow.field_70170_p == null
                || !(arrow.field_70250_c instanceof EntityPlayer))
            {
                it.remove();
                continue;
            }

            // Age grows before the stop and age checks, so it counts every tick the arrow stayed
            // tracked.
            t.age++;

            // стрела остановилась — дальше не отслеживаем
            if (arrow.field_70159_w == 0.0D && arrow.field_70181_x == 0.0D && arrow.field_70179_y == 0.0D)
            {
                it.remove();
                continue;
            }
            if (t.age > MAX_AGE_TICKS)
            {
                it.remove();
                continue;
            }

            // Captured before arming, so an arrow can only hit on the tick after the one where it
            // armed.
            boolean wasArmed = t.armed;
            if (!t.armed)
            {
                // Squared distance avoids a square root; a move of (0.5, 0.5, 0.3) gives 0.59,
                // below 0.7225, so the arrow stays unarmed.
                double sdx = arrow.field_70165_t - t.sx, sdy = arrow.field_70163_u - t.sy, sdz = arrow.field_70161_v - t.sz;
                if (sdx * sdx + sdy * sdy + sdz * sdz >= ARM_DISTANCE * ARM_DISTANCE)
                    t.armed = true;
            }

            EntityPlayer shooter = (EntityPlayer)arrow.field_70250_c;
            // стрелок жив, не защищён от урона и уже вышел из половины времени неуязвимости
            if (wasArmed && t.age >= GRACE_TICKS
                && !shooter.field_70128_L && !shooter.field_71075_bZ.field_75102_a
                && shooter.field_70172_ad <= shooter.field_70771_an / 2)
            {
                // расширенный хитбокс игрока против отрезка перелёта стрелы за тик
                AxisAlignedBB box = shooter.field_70121_D.func_72314_b(HITBOX_EXPAND, HITBOX_EXPAND, HITBOX_EXPAND);
                // The segment runs from the field_70169_q/r/s coordinates to the current ones; a
                // hit counts if the segment meets the box or its end lies inside it.
                Vec3 from = Vec3.func_72443_a(arrow.field_70169_q, arrow.field_70167_r, arrow.field_70166_s);
                Vec3 to   = Vec3.func_72443_a(arrow.field_70165_t, arrow.field_70163_u, arrow.field_70161_v);
                if (box.func_72327_a(from, to) != null || box.func_72318_a(to))
                {
                    float speed = MathHelper.func_76133_a(arrow.field_70159_w * arrow.field_70159_w
                        + arrow.field_70181_x * arrow.field_70181_x + arrow.field_70179_y * arrow.field_70179_y);
                    int dmg = MathHelper.func_76143_f(speed * arrow.func_70242_d());
                    // When func_70241_g is true, a random bonus is added: dmg 6 adds nextInt(5),
                    // so 0 to 4.
                    if (arrow.func_70241_g())
                        dmg += arrow.field_70170_p.field_73012_v.nextInt(dmg / 2 + 2);
                    // Guarantees at least 1 damage even for a nearly stopped arrow.
                    if (dmg < 1) dmg = 1;

                    DamageSource src = DamageSource.func_76353_a(arrow, shooter);
                    // Applied before the damage call and regardless of whether damage lands.
                    if (arrow.func_70027_ad()) shooter.func_70015_d(5);

                    boolean ok = shooter.func_70097_a(src, dmg);   // штатный путь
                    if (!ok)
                    {
                        // The reflective fallback runs only when func_70097_a refused; hit effects
                        // are added by hand only if that fallback lowered the value.
                        ok = damageEntityDirect(shooter, src, dmg); // штатный путь урон не нанёс
                        if (ok) applyHitFeel(shooter, arrow, dmg);
                    }
                    // The sound and func_70106_y on the arrow happen only when one of the two
                    // paths did damage.
                    if (ok)
                    {
                        arrow.field_70170_p.func_72956_a(shooter, "random.bowhit", 1.0F,
                            1.2F / (arrow.field_70170_p.field_73012_v.nextFloat() * 0.2F + 0.9F));
                        arrow.func_70106_y();
                    }
                    // Removed even when no damage landed, so each arrow gets at most one attempt
                    // at its shooter.
                    it.remove();
                    continue;
                }
            }
        }
    }

    /**
     * Drives tick() from tickEnd, so checks run after each server tick's own updates; tickStart
     * does nothing.
     */
    public static final class Ticker implements ITickHandler
    {
        private final ArrowSelfHit owner;
        public Ticker(ArrowSelfHit owner) { this.owner = owner; }

        @Override public void tickStart(EnumSet<TickType> type, Object... tickData) { }
        @Override public void tickEnd(EnumSet<TickType> type, Object... tickData)  { owner.tick(); }
        @Override public EnumSet<TickType> ticks()                                   { return EnumSet.of(TickType.SERVER); }
        @Override public String getLabel() { return "rpg_arrow_selfhit"; }
    }
}
