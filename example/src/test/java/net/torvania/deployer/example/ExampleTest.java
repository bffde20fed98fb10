/*
 * Runs each row as its own job through the launcher and checks the transcript section of the row's
 * last step. The rows run in the order listed against one shared static client, so state a row
 * leaves on the client can reach the rows after it.
 */
package net.torvania.deployer.example;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Function;
import net.neoforged.fml.loading.Launcher;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

// Each job's steps for the example, then what the last shows (with !, does not).
class ExampleTest {
	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
		"open | \"Press V to open the value box\" @429,314; BRASS_FRAME 184x86",
		"plain | BRASS_FRAME 166x73; \"Release Mouse 2 to confirm\" @429,301; !Press",
		"rows key click:1 | \"Speed (rpm)\" @361,261; \"Delay (ticks)\" @361,272; \"4\" @457,271; L 2x9\" @455,271; R 2x9\" @592,271; I_CONFIRM\" @471,287",
		"key type:x | I_DISABLE; \"Close\"",
		"key type:0 | I_DISABLE",
		"key type:61 | I_DISABLE",
		"key type:60 | I_CONFIRM; \"Save and close\"",
		"key drag:460,262,594,262 | [tick]; \"256\" @457,260",
		"key drag:460,262,594,262 key | ![tick]",
		"key drag:460,262,452,262 drag:380,273,420,273 | \"0\" @457,260",
		"click:1 | closed; ValueSettings[row=1, value=4]",
		"key type:x close | server: unset",
		"key type:42 ctrl close | ValueSettings[row=1, value=42] with Ctrl",
		// Last, as it rebinds the key.
		"bind:2 click:2 | \"Delay (ticks)\""
	})
	void job(String steps, String shown) throws Exception {
		String played = Launcher.<Function<String, String>>load(Example.class.getName()).apply(steps);
		// For "key type:x close" it finds "\nclose: " and keeps everything from there to the end,
		// so the server line that follows is included.
		String last = played.substring(played.lastIndexOf("\n" + steps.substring(steps.lastIndexOf(' ') + 1) + ": ") + 1);
		// A leading ! flips the check: "![tick]" passes only when [tick] is absent.
		for(String text : shown.split("; ")) assertEquals(!text.startsWith("!"), last.contains(text.replace("!", "")), text + " in " + last);
	}
}
