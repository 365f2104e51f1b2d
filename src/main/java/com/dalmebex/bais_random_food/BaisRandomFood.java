/*
 * Registers the mod's item and sound registries on the mod event bus during construction, then
 * adds a listener that puts the black tea item into the vanilla food and drinks creative tab.
 */
package com.dalmebex.bais_random_food;

import com.dalmebex.bais_random_food.registry.ModItems;
import com.dalmebex.bais_random_food.registry.ModSounds;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

/**
 * 模组主类：
 *
 * - 注册交给 DeferredRegister，实际 Item/Sound 在 {@link ModItems} / {@link ModSounds} 中定义。
 */
@Mod(BaisRandomFood.MOD_ID)
public class BaisRandomFood {
    /** Mod ID（用于 DeferredRegister / 资源路径 / 命名空间）。 */
    public static final String MOD_ID = "bais_random_food";

    /**
     * 构造入口：只做“注册与事件绑定”。
     */
    public BaisRandomFood(IEventBus modBus) {
        // 延迟注册：注册到 Mod 事件总线。
        ModItems.ITEMS.register(modBus);
        ModSounds.SOUND_EVENTS.register(modBus);

        // Tab contents are built after registration, so the listener's get() call finds the
        // registered item.
        modBus.addListener(BaisRandomFood::addCreative);
    }

    /**
     * 将自定义物品加入原版“食物与饮品”创造模式物品栏。
     */
    private static void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The event fires once per tab, and this key check keeps the tea out of every other tab.
        if (event.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
            event.accept(ModItems.DROWSY_BLACK_TEA.get());
        }
    }
}
