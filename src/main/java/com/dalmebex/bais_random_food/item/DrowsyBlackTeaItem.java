/*
 * Item whose use animation is always DRINK rather than the inherited default, so using it shows as
 * drinking.
 */
package com.dalmebex.bais_random_food.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;

/**
 * 困倦红茶：一种饮品，使用时播放饮用动画（而非进食）。
 */
public class DrowsyBlackTeaItem extends Item {
    public DrowsyBlackTeaItem(Properties properties) {
        super(properties);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }
}
