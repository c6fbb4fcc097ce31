/*
 * Registers the NeoForge mod entry point under the id cobblemon_party_extras; its constructor runs
 * the shared common initialization.
 */
package party.extras.cobblemon.neoforge;

import net.neoforged.fml.common.Mod;

import party.extras.cobblemon.CobblemonPartyExtras;

@Mod("cobblemon_party_extras")
public class CobblemonPartyExtrasNeoForge {
    public CobblemonPartyExtrasNeoForge() {
        // Initialize common code
        CobblemonPartyExtras.init();
    }
}
