// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

public class Item {
	private final FoodProperties food;

	public Item(Properties properties) {
		this.food = properties.food;
	}

	public FoodProperties getFoodProperties() {
		return food;
	}

	public UseAnim getUseAnimation(ItemStack stack) {
		return food != null ? UseAnim.EAT : UseAnim.NONE;
	}

	public int getUseDuration(ItemStack stack) {
		// Always 32 for food here; Minecraft gives fast food 16.
		return food != null ? 32 : 0;
	}

	public static class Properties {
		private FoodProperties food;

		public Properties food(FoodProperties food) {
			this.food = food;
			return this;
		}
	}
}
