/*
 * Key mappings of the deployer mod, each built once as its constant loads and named key.deployer.
 * plus its name, in the deployer category; VALUE_EDIT_BOX defaults to V.
 */
package net.torvania.deployer.lib.registry;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

public enum DeployerKeys {
    VALUE_EDIT_BOX("value_edit_box", InputConstants.KEY_V);

    private final KeyMapping keyMapping;

    DeployerKeys(String name, int defaultKey) {
        keyMapping = new KeyMapping("key.deployer." + name, InputConstants.Type.KEYSYM, defaultKey, "key.categories.deployer");
    }

    public KeyMapping getKeyMapping() {
        return keyMapping;
    }
}
