/*
 * Three 9-pixel-high regions of the deployer value settings texture: a 135-wide one at the sheet's
 * origin, and two 2-wide ones side by side at y 9, at x 0 and x 2. The constants store only origin
 * and width; the location and height are shared by all three.
 */
package net.torvania.deployer.lib.registry;

import net.createmod.catnip.gui.TextureSheetSegment;
import net.minecraft.resources.ResourceLocation;

public enum DeployerGuiTextures implements TextureSheetSegment {
    VALUE_SETTINGS_SMOOTH_BAR(0, 0, 135),
    VALUE_SETTINGS_SMOOTH_BAR_L(0, 9, 2),
    VALUE_SETTINGS_SMOOTH_BAR_R(2, 9, 2);

    private final int startX, startY, width;

    DeployerGuiTextures(int startX, int startY, int width) {
        this.startX = startX;
        this.startY = startY;
        this.width = width;
    }

    @Override
    public ResourceLocation getLocation() { return ResourceLocation.fromNamespaceAndPath("deployer", "textures/gui/value_settings.png"); }

    @Override
    public int getStartX() { return startX; }

    @Override
    public int getStartY() { return startY; }

    @Override
    public int getWidth() { return width; }

    @Override
    public int getHeight() { return 9; }
}
