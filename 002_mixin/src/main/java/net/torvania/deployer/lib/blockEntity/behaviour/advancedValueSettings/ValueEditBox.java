package net.torvania.deployer.lib.blockEntity.behaviour.advancedValueSettings;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntSupplier;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

// The value box, on its row: a whole number within the row's bounds, typed or dragged.
public class ValueEditBox extends EditBox {
    private final List<RowData> rows;
    private final IntSupplier top;
    private int row;
    private Consumer<Boolean> subResponder;

    public ValueEditBox(Font font, int x, int width, List<RowData> rows, IntSupplier top) {
        super(font, x, top.getAsInt(), width, 11, Component.literal(""));
        this.rows = rows;
        this.top = top;
        setResponder(text -> {
            if(subResponder != null) subResponder.accept(getParsedValue() != null);
        });
    }

    public void setInitialValueSettings(int row, String text) {
        this.row = row;
        setValue(text);
    }

    public void setSubResponder(Consumer<Boolean> subResponder) {
        this.subResponder = subResponder;
    }

    public int getRow() {
        return row;
    }

    @Override
    public int getY() {
        return top.getAsInt() + row * 11;
    }

    // Null when the text is not a whole number within the row's bounds.
    public Integer getParsedValue() {
        try {
            int value = Integer.parseInt(getValue());
            return value >= rows.get(row).min() && value <= rows.get(row).max() ? value : null;
        } catch(NumberFormatException e) {
            return null;
        }
    }

    public void setDraggingAndRow(double mouseY) {
        row = Math.max(0, Math.min(rows.size() - 1, (int) Math.floor((mouseY - top.getAsInt()) / 11)));
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // The bar runs 2 px inside the box, from the row's minimum to its maximum.
        double along = Math.max(0, Math.min(1, (mouseX - getX() - 2) / (getWidth() - 4)));
        setValue(String.valueOf(rows.get(row).min() + Math.round(along * (rows.get(row).max() - rows.get(row).min()))));
        return true;
    }
}
