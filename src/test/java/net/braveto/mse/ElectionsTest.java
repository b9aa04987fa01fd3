/*
 * Runs the elections feature through its menus as typed console lines. An admin adds, enables,
 * disables and removes an election, one player goes on the ballot and another votes once, and each
 * step's printed reply or saved data is checked.
 */
package net.braveto.mse;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/* The elections menus, with the admin's names typed in AnvilGUI. */
public class ElectionsTest extends ServerTest {

    /* A, the admin, clicks Admin (slot 6), then Add (2), Remove (4) or Toggle (6), and types the name in the anvil. */
    String admin(int button, String name) throws Exception {
        return play("A /elections", "A click 6", "A click " + button, "A anvil " + name);
    }

    @Test
    public void addEnableRunVoteDisableRemove() throws Exception {
        // A alone can manage elections; B and C can only use the menus.
        play("join A mse.elections mse.elections.manage", "join B mse.elections", "join C mse.elections");
        assertThat(admin(2, "Mayor"), containsString(PREFIX + "Election Added, to enable this election, go in the admin settings!"));
        assertThat(admin(6, "Nope"), containsString("[A] " + PREFIX + "ERROR: Election Nope does not exist!"));
        assertThat(admin(6, "Mayor"), containsString("Enabled Election Mayor!"));
        // B's clicks put B on the Mayor ballot, so the voting menu below lists B in slot 0.
        assertThat(play("B /elections", "B click 4", "B click 0"), containsString("[B] " + PREFIX + "Added to the ballot!"));
        assertThat(admin(2, "Mayor"), containsString("[A] " + PREFIX + "ERROR: Election Mayor already exists!"));
        String vote = play("C /elections", "C click 2", "C click 0", "C click 0");
        assertThat(vote, containsString("[C] opens \"§cElections: Voting Mayor\" 0=\"§aB\""));
        assertThat(vote, containsString("[C] " + PREFIX + "Voted!"));
        assertThat(play("C /elections", "C click 2", "C click 0", "C click 0"), containsString("ERROR: You already voted for this election!"));
        // Disabling ends the vote and prints the tally, here B with C's single vote.
        assertThat(admin(6, "Mayor"), containsString("Disabled Election Mayor!\n[A] " + PREFIX + "Results: B: 1"));
        assertThat(admin(4, "Mayor"), containsString("Election Mayor Removed!"));
        // Removal deletes the election's key from data.yml.
        assertNull(yml("data.yml").getConfigurationSection("elections").get("Mayor"));
    }
}
