/*
 * Sets up deferred registration of one food item, the drowsy black tea, under the mod's namespace;
 * nothing is created until ITEMS is attached to the mod event bus.
 */
package com.dalmebex.bais_random_food.registry;

import com.dalmebex.bais_random_food.item.DrowsyBlackTeaItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "bais_random_food");

    /**
     * Eating restores 5 hunger points, and saturation is derived from that nutrition with a 0.6
     * modifier.
     */
    private static final FoodProperties DROWSY_TEA_FOOD = new FoodProperties.Builder()
            .nutrition(5)
            .saturationModifier(0.6f)
            .build();


    /**
     * The supplier runs during registry setup, and the holder resolves to the item only after
     * that.
     */
    public static final DeferredHolder<Item, Item> DROWSY_BLACK_TEA = ITEMS.register(
            "drowsy_black_tea",
            () -> new DrowsyBlackTeaItem(new Item.Properties().food(DROWSY_TEA_FOOD))
    );
}
