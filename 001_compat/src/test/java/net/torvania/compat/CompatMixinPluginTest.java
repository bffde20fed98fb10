/*
 * Checks the default compat mixin plugin after onLoad gives it the mixin package. A mixin under
 * compat.<mod> applies only while its mod is listed: jei under ModList, then emi alone under
 * LoadingModList. One outside compat applies, and one directly in compat throws
 * IllegalStateException.
 */
package net.torvania.compat;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.LoadingModList;
import org.junit.jupiter.api.Test;

class CompatMixinPluginTest {
	@Test
	void compatMixinsApplyOnlyWithTheirMod() {
		var plugin = new CompatMixinPlugin.Default();
		plugin.onLoad("a.mixin");
		ModList.of(Set.of("jei"));
		assertTrue(plugin.shouldApplyMixin("T", "a.mixin.compat.jei.M"));
		assertFalse(plugin.shouldApplyMixin("T", "a.mixin.compat.emi.M"));
		LoadingModList.of(Set.of("emi"));
		assertTrue(plugin.shouldApplyMixin("T", "a.mixin.compat.emi.M") && plugin.shouldApplyMixin("T", "a.mixin.M"));
		assertFalse(plugin.shouldApplyMixin("T", "a.mixin.compat.jei.M"));
		assertThrows(IllegalStateException.class, () -> plugin.shouldApplyMixin("T", "a.mixin.compat.M"));
	}
}
