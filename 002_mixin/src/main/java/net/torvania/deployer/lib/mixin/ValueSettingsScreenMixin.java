/*
 * Adds a typed-value mode to Create's value settings screen. While rows are set and the mode is
 * off, renderWindow draws a key tip below the window, and releasing the bound key or mouse button
 * runs deployer$activateValueEditBox, which resizes the window and adds an edit box and a close
 * button. Once deployer$active is set, the renderWindow hooks hide milestones, icon mode, the
 * cursor and Create's tip, swap the bar texture and draw the close button. saveAndClose then sends
 * an AdvancedValueSettingsPacket instead of Create's packet. deployer$setRowData and
 * deployer$setFormatter must be called before activation, which reads both.
 */
package net.torvania.deployer.lib.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.simibubi.create.content.trains.station.NoShadowFontWrapper;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsScreen;
import com.simibubi.create.foundation.gui.AllGuiTextures;
import com.simibubi.create.foundation.gui.AllIcons;
import com.simibubi.create.foundation.gui.widget.IconButton;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.createmod.catnip.data.Pair;
import net.createmod.catnip.gui.AbstractSimiScreen;
import net.createmod.catnip.gui.TextureSheetSegment;
import net.createmod.catnip.gui.UIRenderHelper;
import net.createmod.catnip.platform.CatnipServices;
import net.createmod.catnip.platform.services.NetworkHelper;
import net.torvania.deployer.lib.blockEntity.behaviour.advancedValueSettings.AdvancedValueSettingsPacket;
import net.torvania.deployer.lib.blockEntity.behaviour.advancedValueSettings.RowData;
import net.torvania.deployer.lib.blockEntity.behaviour.advancedValueSettings.ValueEditBox;
import net.torvania.deployer.lib.mixin.accessors.ValueSettingsPacketAccessor;
import net.torvania.deployer.lib.mixinExtensions.VSSExtension;
import net.torvania.deployer.lib.registry.DeployerGuiTextures;
import net.torvania.deployer.lib.registry.DeployerKeys;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Slice;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@SuppressWarnings("PatternValidation")
@Mixin(ValueSettingsScreen.class)
public abstract class ValueSettingsScreenMixin extends AbstractSimiScreen implements VSSExtension {

    /**
     * Create's private layout fields; activation overwrites maxLabelWidth and valueBarWidth so
     * renderWindow lays out the new rows.
     */
    @Shadow private int maxLabelWidth;
    @Shadow private int valueBarWidth;
    @Shadow private BlockPos pos;
    @Shadow private boolean iconMode;
    @Shadow private int netId;

    @Shadow
    protected abstract void saveAndClose(double mouseX, double mouseY);

    @Shadow
    public abstract ValueSettingsBehaviour.ValueSettings getClosestCoordinate(int x, int y);

    protected ValueSettingsScreenMixin(Component title) {
        super(title);
    }

    @Unique
    private ValueEditBox deployer$valueEditBox;
    @Unique
    private IconButton deployer$closeButton;
    /**
     * Set to true only by deployer$activateValueEditBox and never cleared in this class, so the
     * mode lasts for the life of the screen.
     */
    @Unique
    private boolean deployer$active = false;
    /**
     * An empty list turns the feature off: the tip is not drawn and activation returns at once.
     */
    @Unique
    private final List<RowData> deployer$rowData = new ArrayList<>();
    /**
     * Maps the setting nearest the cursor to a starting row index and the text shown in the edit
     * box.
     */
    @Unique
    private Function<ValueSettingsBehaviour.ValueSettings, Pair<Integer, String>> deployer$formatter;
    /**
     * Row last reported to the sound hook; a change of row is what lets Create's click sound play
     * once.
     */
    @Unique
    private int deployer$lastRow;

    /**
     * Built when the screen is created, using the key's name as bound at that moment.
     */
    @Unique
    private final Component deployer$tip = Component.translatable("deployer.gui.value_settings.press_to_open_value_box", DeployerKeys.VALUE_EDIT_BOX.getKeyMapping().getTranslatedKeyMessage());

    @Override
    public void deployer$setRowData(List<RowData> rowData) {
        // Clearing first replaces the rows instead of appending; the caller's list itself is not
        // kept.
        deployer$rowData.clear();
        deployer$rowData.addAll(rowData);
    }

    @Override
    public void deployer$setFormatter(Function<ValueSettingsBehaviour.ValueSettings, Pair<Integer, String>> formatter) {
        deployer$formatter = formatter;
    }

    @Unique
    private <Out> List<Out> deployer$mapRowData(Function<RowData, Out> func) {
        // toList returns an unmodifiable list, so the result is read-only.
        return deployer$rowData.stream().map(func).toList();
    }
    @Unique
    private void deployer$activateValueEditBox() {
        // Without rows there is nothing to edit, so Create's screen is left unchanged.
        if(deployer$rowData.isEmpty()) return;
        deployer$active = true;
        // Icon mode is turned off so the rows render as text labels beside the bar.
        iconMode = false;
        assert minecraft != null;
        Window window = minecraft.getWindow();
        // Convert the raw cursor position into GUI-scaled coordinates
        int x = (int) (minecraft.mouseHandler.xpos() * window.getGuiScaledWidth() / window.getScreenWidth());
        int y = (int) (minecraft.mouseHandler.ypos() * window.getGuiScaledHeight() / window.getScreenHeight());
        // The nearest setting to the cursor seeds the box, so it opens at the value the user was
        // pointing at.
        ValueSettingsBehaviour.ValueSettings closest = getClosestCoordinate(x, y);
        maxLabelWidth = 0;
        for(Component component : deployer$mapRowData(RowData::component)) maxLabelWidth = Math.max(maxLabelWidth, font.width(component));
        // Bar width is fixed at 139, whatever Create had computed.
        valueBarWidth = 139;
        // Labels, a 14 px gap, the bar and a 10 px margin; with 40 px labels the width is 40 + 14
        // + 139 + 10 = 203, and 3 rows give a height of 33.
        int width = maxLabelWidth + 14 + valueBarWidth + 10;
        int height = deployer$rowData.size() * 11;
        setWindowSize(width,height);
        // Re-runs the base init with the new window size before guiLeft and guiTop are read below.
        super.init();
        Pair<Integer, String> formatted = deployer$formatter.apply(closest);
        // Seeding lastRow with the starting row keeps the sound hook from firing on the first
        // frame.
        deployer$lastRow = formatted.getFirst();
        // Placed 2 px inside the bar's frame and 4 px wider than the bar; guiTop is passed as a
        // supplier so it is read when used, not now.
        deployer$valueEditBox = new ValueEditBox(
                new NoShadowFontWrapper(font),
                guiLeft + maxLabelWidth + 14 + 2,
                valueBarWidth + 4,
                deployer$rowData,
                () -> guiTop
                );
        deployer$valueEditBox.setInitialValueSettings(formatted.getFirst(),formatted.getSecond());
        // The lambda reads deployer$closeButton when it is called; the field is assigned just
        // below.
        deployer$valueEditBox.setSubResponder(isValid -> {
            deployer$closeButton.setIcon(isValid ? AllIcons.I_CONFIRM : AllIcons.I_DISABLE);
            deployer$closeButton.setToolTip(isValid ? Component.translatable("deployer.gui.value_settings.save_and_close") : Component.translatable("deployer.gui.value_settings.close"));
        });
        // Focus goes to the box so typed keys reach it.
        setFocused(deployer$valueEditBox);
        addRenderableWidget(deployer$valueEditBox);
        // 22 × 20 at 0,0; renderCloseButton moves it under the window each frame.
        deployer$closeButton = new IconButton(0,0,22,20,AllIcons.I_CONFIRM) {
            @Override
            public void doRender(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
                if(visible) {
                    drawBg(graphics, AllGuiTextures.VALUE_SETTINGS_CURSOR_ICON);
                    // Tints the icon; the colour is reset to white afterwards so later draws are
                    // not tinted.
                    RenderSystem.setShaderColor(0.265625F,0.125F,0.0F,1.0F);
                    icon.render(graphics,getX() + 3,getY() + 2);
                    RenderSystem.setShaderColor(1.0F,1.0F,1.0F,1.0F);
                }
            }

        };
        // saveAndClose sends the typed value through the setValue wrapper below.
        deployer$closeButton.withCallback(this::saveAndClose);
        deployer$closeButton.setToolTip(Component.translatable("deployer.gui.value_settings.save_and_close"));
        // Added for input only; drawing happens in renderCloseButton, after the brass frame.
        addWidget(deployer$closeButton);
    }

    @Unique
    private boolean deployer$valueBoxReady() {
        // True only while rows exist and the box has not been opened yet.
        return !deployer$rowData.isEmpty() && !deployer$active;
    }

    @ModifyVariable(
            method = "renderWindow",
            at = @At(value = "STORE"),
            name = "milestoneCount"
    )
    private int getMilestoneCount(int milestoneCount) {
        // Zero milestones removes the tick marks from the bar while the box is open.
        return deployer$active ? 0 : milestoneCount;
    }

    @ModifyExpressionValue(
            method = "renderWindow",
            at =
                    @At(
                            value = "INVOKE",
                            target = "Ljava/lang/Math;max(II)I",
                            ordinal = 0
                    )
    )
    private int getFattestLabel(int original, @Local(name = "title") Component title) {
        // When the box can be opened, the label width grows to fit the tip line. While it is open,
        // Create's tip is hidden, so it is the title width alone.
        return deployer$valueBoxReady() ? Math.max(original, font.width(deployer$tip)) : deployer$active ? font.width(title) : original;
    }

    @ModifyExpressionValue(
            method = "renderWindow",
            at = @At(
                    value = "FIELD",
                    opcode = Opcodes.GETFIELD,
                    target = "Lcom/simibubi/create/foundation/blockEntity/behaviour/ValueSettingsScreen;iconMode:Z"
            )
    )
    private boolean modifyIconModeVal(boolean original) {
        // Icon mode stays off in renderWindow while the box is open, even if Create's field was
        // set again.
        return original && !deployer$active;
    }

    @ModifyVariable(
            method = "renderWindow",
            at = @At(
                    value = "STORE"
            ),
            name = "additionalHeight"
    )
    private int getAdditionalHeight(int additionalHeight) {
        // 46 px leaves room for the tip line, 44 px for the close button; otherwise Create's
        // height is kept.
        return deployer$valueBoxReady() ? 46 : deployer$active ? 44 : additionalHeight;
    }

    @WrapOperation(
            method = "renderWindow",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphics;drawString(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;IIIZ)I",
                    ordinal = 1
            )
    )
    private int drawString(GuiGraphics instance, Font font, Component text, int x, int y, int color, boolean dropShadow, Operation<Integer> original, @Local(name = "textX") int textX, @Local(name = "y") int y2) {
        // Wraps Create's second drawString, its own tip line. Before activation our tip is drawn
        // centred on textX, 33 px below the window; a 120 px tip with textX 100 starts at x 40.
        // Once active, Create's line is skipped and 0 is returned as its width.
        if(!deployer$active) {
            if(!deployer$rowData.isEmpty()) instance.drawString(font, deployer$tip, textX - font.width(deployer$tip) / 2, y2 + windowHeight + 33, 0xdddddd, false);
            return original.call(instance, font, text, x, y, color, dropShadow);
        }
        return 0;
    }

    @ModifyExpressionValue(
            method = "renderWindow",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/simibubi/create/foundation/blockEntity/behaviour/ValueSettingsBoard;rows()Ljava/util/List;"
            )
    )
    private List<Component> rows(List<Component> original) {
        // While active the board's labels are replaced by the row components, so the labels match
        // the edit box rows.
        return deployer$active ? deployer$mapRowData(RowData::component) : original;
    }

    @Inject(
            method = "renderWindow",
            at = @At(
                    value = "INVOKE",
                    ordinal = 0,
                    target = "Lnet/createmod/catnip/gui/UIRenderHelper;drawCropped(Lnet/minecraft/client/gui/GuiGraphics;IIIIILnet/createmod/catnip/gui/TextureSheetSegment;)V"
            )
    )
    private void renderValueBarSides(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks, CallbackInfo ci, @Local(name = "y") int y, @Local(name = "valueBarX") int valueBarX) {
        // Draws 2 px end caps at both sides of the bar, which the narrowed and shifted middle
        // section leaves room for.
        if(deployer$active) {
            DeployerGuiTextures.VALUE_SETTINGS_SMOOTH_BAR_L.render(graphics, valueBarX,y + 1);
            DeployerGuiTextures.VALUE_SETTINGS_SMOOTH_BAR_R.render(graphics, valueBarX + valueBarWidth - 2, y + 1);
        }
    }

    @ModifyExpressionValue(
            method = "renderWindow",
            at = @At(
                    value = "FIELD",
                    opcode = Opcodes.GETFIELD,
                    target = "Lcom/simibubi/create/foundation/blockEntity/behaviour/ValueSettingsScreen;valueBarWidth:I"
            ),
            slice = @Slice(
                    from = @At(value = "INVOKE", ordinal = 0, target = "Lnet/createmod/catnip/gui/UIRenderHelper;drawCropped(Lnet/minecraft/client/gui/GuiGraphics;IIIIILnet/createmod/catnip/gui/TextureSheetSegment;)V"),
                    to = @At(value = "INVOKE", ordinal = 2, target = "Lnet/minecraft/client/gui/GuiGraphics;drawString(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;IIIZ)I")
            )
    )
    private int getValueBarWidth(int original) {
        // Narrows the bar by 4 px only between the first drawCropped and the third drawString; 139
        // becomes 135.
        return deployer$active ? original - 4 : original;
    }

    @ModifyArg(
            method = "renderWindow",
            at = @At(
                    value = "INVOKE",
                    ordinal = 1,
                    target = "Lnet/createmod/catnip/gui/UIRenderHelper;drawCropped(Lnet/minecraft/client/gui/GuiGraphics;IIIIILnet/createmod/catnip/gui/TextureSheetSegment;)V"
            ),
            index = 1
    )
    private int getX(int x) {
        // Shifts the bar's middle section 2 px right, past the left cap.
        return deployer$active ? x + 2 : x;
    }

    @ModifyExpressionValue(
            method = "renderWindow",
            at = @At(
                    value = "INVOKE",
                    ordinal = 1,
                    target = "Lcom/simibubi/create/foundation/gui/AllGuiTextures;getWidth()I"
            )
    )
    private int getWidth(int original) {
        // The texture width used in that draw comes from the smooth bar while active.
        return deployer$active ? DeployerGuiTextures.VALUE_SETTINGS_SMOOTH_BAR.getWidth() : original;
    }

    @WrapOperation(
            method = "renderWindow",
            at = @At(
                    value = "INVOKE",
                    ordinal = 1,
                    target = "Lnet/createmod/catnip/gui/UIRenderHelper;drawCropped(Lnet/minecraft/client/gui/GuiGraphics;IIIIILnet/createmod/catnip/gui/TextureSheetSegment;)V"
            )
    )
    private void renderValueBar(GuiGraphics graphics, int left, int top, int w, int h, int z, TextureSheetSegment tex, Operation<Void> original) {
        // Same geometry, only the texture is swapped.
        if(deployer$active) UIRenderHelper.drawCropped(graphics, left, top, w, h, z, DeployerGuiTextures.VALUE_SETTINGS_SMOOTH_BAR);
        else original.call(graphics, left, top, w, h, z, tex);
    }

    @Inject(
            method = "renderWindow",
            at = @At(
                    value = "INVOKE",
                    ordinal = 1,
                    target = "Lcom/simibubi/create/foundation/blockEntity/behaviour/ValueSettingsScreen;renderBrassFrame(Lnet/minecraft/client/gui/GuiGraphics;IIII)V"
            )
    )
    private void renderCloseButton(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks, CallbackInfo ci, @Local(name = "y") int y, @Local(name = "bgWidth") int bgWidth) {
        if(deployer$active) {
            // Centres the button in the window; with bgWidth 203 its x is guiLeft + 101 − 11 =
            // guiLeft + 90.
            deployer$closeButton.setX(guiLeft + bgWidth / 2 - deployer$closeButton.getWidth() / 2);
            deployer$closeButton.setY(y + 4);
            deployer$closeButton.render(graphics, mouseX, mouseY, partialTicks);
        }
    }
    
    @ModifyExpressionValue(
            method = "renderWindow",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/simibubi/create/foundation/blockEntity/behaviour/ValueSettingsBehaviour$ValueSettings;equals(Ljava/lang/Object;)Z"
            )
    )
    private boolean shouldCancelSound(boolean original) {
        // Create plays its sound when this equals check is false. While active, false is returned
        // only on the first frame after the edit box's row changes, so the sound plays once per
        // row change.
        if(deployer$active) {
            if(deployer$valueEditBox.getRow() != deployer$lastRow) {
                deployer$lastRow = deployer$valueEditBox.getRow();
                return false;
            } else return true;
        } else return original;
    }

    @Inject(
            method = "renderWindow",
            at = @At(
                    target = "Lcom/simibubi/create/foundation/blockEntity/behaviour/ValueSettingsScreen;getCoordinateOfValue(II)Lnet/minecraft/world/phys/Vec2;",
                    value = "INVOKE"
            ),
            cancellable = true
    )
    private void cancel(CallbackInfo ci) {
        // Cancelling returns from renderWindow at getCoordinateOfValue, so nothing after that
        // call, such as the cursor, is drawn while the box is open.
        if(deployer$active) ci.cancel();
    }

    @Unique
    private boolean deployer$validValueBarInteraction(double mouseX, double mouseY, int button) {
        // Hit area of the bar's frame: x from guiLeft + maxLabelWidth + 14 over valueBarWidth + 8, and
        // y from guiTop - 3 over rows × 11 + 5. With 3 rows that is 38 px tall.
        return deployer$active && button == 0
                && mouseX >= guiLeft + maxLabelWidth + 14 && mouseX <= guiLeft + maxLabelWidth + 14 + valueBarWidth + 8
                && mouseY >= guiTop - 3 && mouseY <= guiTop - 3 + (deployer$rowData.size() * 11 + 5);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // A left click in the bar area starts a drag and picks the row from the mouse y; other
        // clicks go to the base screen.
        if(deployer$active && deployer$validValueBarInteraction(mouseX, mouseY, button)) {
            deployer$valueEditBox.setDraggingAndRow(mouseY);
            return true;
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Inject(
            method = "mouseReleased",
            at = @At("HEAD"),
            cancellable = true
    )
    private void mouseReleased(double pMouseX, double pMouseY, int pButton, CallbackInfoReturnable<Boolean> cir) {
        // The key can be bound to a mouse button; opening the box consumes the release so Create's
        // close check never sees it. A release over the bar gives focus back to the box, which
        // mouseDragged took away.
        if(deployer$valueBoxReady() && DeployerKeys.VALUE_EDIT_BOX.getKeyMapping().matchesMouse(pButton)) {
            deployer$activateValueEditBox();
            cir.setReturnValue(true);
        } else if(deployer$validValueBarInteraction(pMouseX, pMouseY, pButton)) {
            setFocused(deployer$valueEditBox);
            cir.setReturnValue(true);
        }
    }

    @ModifyExpressionValue(
            method = "mouseReleased",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/KeyMapping;matchesMouse(I)Z"
            )
    )
    private boolean shouldCloseOnMouse(boolean original) {
        // While active, Create's mouse-binding close check reads false, so the screen stays open.
        return !deployer$active && original;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if(deployer$validValueBarInteraction(mouseX, mouseY, button)) {
            // Focus is cleared during a drag and restored on release in mouseReleased.
            setFocused(null);
            deployer$valueEditBox.mouseDragged(mouseX, mouseY, button, dragX, dragY);
            return true;
        }

        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Inject(
            method = "keyReleased",
            at = @At("HEAD"),
            cancellable = true
    )
    private void keyReleased(int pKeyCode, int pScanCode, int pModifiers, CallbackInfoReturnable<Boolean> cir) {
        // Keyboard counterpart of the mouse release above; consuming the event keeps Create from
        // closing the screen.
        if(deployer$valueBoxReady() && DeployerKeys.VALUE_EDIT_BOX.getKeyMapping().matches(pKeyCode, pScanCode)) {
            deployer$activateValueEditBox();
            cir.setReturnValue(true);
        }
    }

    @ModifyExpressionValue(
            method = "keyReleased",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/KeyMapping;matches(II)Z"
            )
    )
    private boolean shouldClose(boolean original) {
        // While active, Create's key close check reads false, so only the close button ends
        // editing.
        return !deployer$active && original;
    }

    @WrapOperation(
            method = "saveAndClose",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/createmod/catnip/platform/services/NetworkHelper;sendToServer(Lnet/minecraft/network/protocol/common/custom/CustomPacketPayload;)V"
            )
    )
    private void setValue(NetworkHelper instance, CustomPacketPayload packet, Operation<Void> original) {
        // Before activation Create's own packet is sent unchanged.
        if(!deployer$active) {
            original.call(instance, packet);
            return;
        }
        // Sends the edited row and parsed value along with Create's packet, read through the
        // accessor, and the screen's netId.
        CatnipServices.NETWORK.sendToServer(new AdvancedValueSettingsPacket(pos, deployer$valueEditBox.getRow(), deployer$valueEditBox.getParsedValue(), (ValueSettingsPacketAccessor) packet, netId));
    }

}
