/*
 * Each test starts with a fresh temporary folder and a new Server that enables the plugin. The
 * test then feeds the server script lines (join, perm, glide, look, sneak, move and player
 * commands) and checks what each player was sent, the velocity last set and the particles seen.
 * Server.run clears every player's messages, velocity and particles before each line, so
 * assertions only see the effect of the last line run. restart writes config.yml before starting
 * again, and a player who rejoins is a new object that must be looked up again.
 */
package me.solratix.elytraplus;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;
import org.yaml.snakeyaml.*;

/**
 * Plays each feature on the stand-in server; Steve has both permissions, Alex none.
 */
class ElytraPlusTest {
    /**
     * Built from the codes that ChatColor.BLACK and GOLD print, so assertMessage matches only
     * messages that begin with exactly this prefix.
     */
    static final String PREFIX = "\u00a70[\u00a76Elytra+\u00a70]\u00a76 ";
    @TempDir
    File dir;
    File config;
    Server server;
    Player steve, alex;

    @BeforeEach
    void start() throws Exception {
	// Server names the plugin's data folder after plugin.yml's name under dir, so this path must
	// agree with that name.
	config = new File(dir, "ElytraPlus/config.yml");
	server = new Server(dir);
	// Both players must join before the lookups below, since getPlayer searches only joined
	// players and otherwise gives null.
	run("join Steve", "join Alex", "perm Steve elytraplus.self", "perm Steve elytraplus.others");
	steve = Bukkit.getPlayer("Steve");
	alex = Bukkit.getPlayer("Alex");
    }

    void restart(String config) throws Exception {
	// Writes into the folder that the first start filled when the plugin saved its config, then
	// starts a new server that reads this file.
	Files.write(this.config.toPath(), config.getBytes());
	start();
    }

    void run(String... lines) {
	for (String line : lines) {
	    server.run(line);
	}
    }

    void assertMessage(String message, Player p) {
	// Passes only if the last line sent the player exactly one message; none or a second one
	// fails.
	assertEquals(asList(PREFIX + message), p.messages);
    }

    void assertVelocity(double x, double y, double z) {
	// A tolerance is needed because boosts come from trigonometry, and this throws
	// NullPointerException if the last line set no velocity.
	assertEquals(x, steve.velocity.getX(), 1e-6);
	assertEquals(y, steve.velocity.getY(), 1e-6);
	assertEquals(z, steve.velocity.getZ(), 1e-6);
    }

    @Test
    void enableWritesDefaultsAndKeepsSetValues() throws Exception {
	// Compares the parsed maps, so key order and layout in the written file do not matter.
	assertEquals((Object) new Yaml().load(getClass().getResourceAsStream("/config.yml")), new Yaml().load(new FileReader(config)));
	restart("boost-cooldown: 0\n");
	assertTrue(new String(Files.readAllBytes(config.toPath())).contains("boost-cooldown: 0"));
	run("Steve /elytraplus", "glide Steve true", "sneak Steve", "sneak Steve", "sneak Steve");
	// With cooldown 0 the third sneak boosts again; facing yaw 0 and pitch 0 gives direction (0,
	// 0, 1), and twice that is (0, 0, 2).
	assertVelocity(0, 0, 2);
    }

    @Test
    void selfCommandTogglesModeAndElytra() {
	run("Steve /elytraplus");
	assertEquals("ELYTRA \u00a76\u00a7lElytra+ [\u00a74Cut through the sky with the exclusive Elytra+]", steve.getInventory().getChestplate().toString());
	assertMessage("Elytra+ Mode On.", steve);
	run("Steve /elytraplus");
	assertNull(steve.getInventory().getChestplate());
	assertMessage("Elytra+ Mode Off.", steve);
	// Without a slash the console is the sender; the plugin refuses and returns false, so the
	// usage line follows its message.
	run("elytraplus");
	assertEquals(asList(PREFIX + "Only a player can use this command.", "/elytraplus [player]"), server.console);
	run("Alex /elytraplus");
	assertMessage("You have no permission to use this command.", alex);
	// Turning the mode off while iron is worn takes the elytra from the other slots and leaves the
	// iron on, so the last toggle finds the slot full.
	run("Steve /elytraplus", "wear Steve IRON_CHESTPLATE", "Steve /elytraplus", "Steve /elytraplus");
	assertTrue(steve.getInventory().items.isEmpty());
	assertMessage("Please make sure your chestplate slot is empty.", steve);
	assertEquals(Material.IRON_CHESTPLATE, steve.getInventory().getChestplate().getType());
    }

    @Test
    void otherCommandTogglesTargetsMode() {
	run("Steve /elytraplus Alex");
	assertEquals(Material.ELYTRA, alex.getInventory().getChestplate().getType());
	assertMessage("Elytra+ Mode On.", alex);
	assertMessage("You turned Elytra+ Mode On for Alex.", steve);
	// The name is matched ignoring case, and the reply uses the found name Alex.
	run("wear Alex IRON_CHESTPLATE", "Steve /elytraplus alex");
	assertTrue(alex.getInventory().items.isEmpty());
	assertMessage("You turned Elytra+ Mode Off for Alex.", steve);
	run("Steve /elytraplus Herobrine");
	assertMessage("The specified player is invalid.", steve);
	run("Alex /elytraplus Steve");
	assertMessage("You have no permission to use this command.", alex);
	run("Steve /elytraplus Alex");
	// Alex still wears iron from the earlier wear line, so only Alex gets the refusal.
	assertMessage("Please make sure your chestplate slot is empty.", alex);
	run("Steve /elytraplus Alex Steve");
	// Two arguments give only the usage line, without the prefix.
	assertEquals(asList("/elytraplus [player]"), steve.messages);
    }

    @Test
    void sneakWhileGlidingBoostsOncePerCooldown() {
	run("Steve /elytraplus", "glide Steve true", "look Steve 90 -30", "sneak Steve");
	// Yaw 90 and pitch -30 give direction (-sin 90 cos -30, -sin -30, 0) = (-0.866, 0.5, 0); twice
	// that is (-sqrt 3, 1, 0).
	assertVelocity(-Math.sqrt(3), 1, 0);
	for (Location l : steve.particles.get(Particle.CLOUD)) {
	    assertTrue(l.distanceSquared(steve.getEyeLocation()) < 1.5 * 1.5);
	}
	run("sneak Steve");
	// The second sneak is the release: Server flips sneaking after the event, so the plugin sees
	// true and does nothing.
	assertTrue(steve.velocity == null && steve.messages.isEmpty());
	run("sneak Steve");
	assertNull(steve.velocity);
	assertMessage("Boost is on cooldown.", steve);
    }

    @Test
    void sneakOnGroundLaunchesInModeOnly() {
	run("sneak Steve");
	assertNull(steve.velocity);
	run("Steve /elytraplus", "sneak Steve");
	// isOnGround is always true here, so the launch is straight up at 1.5.
	assertVelocity(0, 1.5, 0);
	for (Location l : steve.particles.get(Particle.CLOUD)) {
	    // Every cloud lies exactly 1.5 from a point 1.3 below the eye, that is 0.32 above the
	    // feet.
	    assertEquals(1.5 * 1.5, l.distanceSquared(steve.getEyeLocation().add(0, -1.3, 0)), 1e-6);
	}
    }

    @Test
    void trailFollowsGlidingPlayer() throws Exception {
	run("Steve /elytraplus", "glide Steve true", "move Steve");
	// Facing yaw 0 means +z, so the trail is 2 blocks behind; Alex stands at the same spot and is
	// in range.
	assertEquals(0, alex.particles.get(Particle.END_ROD).get(0).distanceSquared(steve.getLocation().add(0, 0, -2)), 1e-6);
	run("glide Steve false", "move Steve");
	assertTrue(steve.particles.isEmpty());
	restart("particles-while-flying: false\n");
	run("Steve /elytraplus", "glide Steve true", "move Steve");
	assertTrue(steve.particles.isEmpty());
    }

    boolean cancelled(Player p, DamageCause cause) {
	// Fires the event directly through the plugin manager, skipping run and its resets.
	EntityDamageEvent e = new EntityDamageEvent(p, cause);
	Bukkit.getServer().getPluginManager().callEvent(e);
	return e.isCancelled();
    }

    @Test
    void wallCollisionCancelledInModeOnly() {
	run("Steve /elytraplus");
	assertTrue(cancelled(steve, DamageCause.FLY_INTO_WALL));
	assertFalse(cancelled(steve, DamageCause.FALL));
	assertFalse(cancelled(alex, DamageCause.FLY_INTO_WALL));
    }

    @Test
    void quitEndsModeAndCooldown() {
	run("Steve /elytraplus", "glide Steve true", "sneak Steve", "wear Steve IRON_CHESTPLATE", "quit Steve");
	assertTrue(steve.getInventory().items.isEmpty());
	assertEquals(Material.IRON_CHESTPLATE, steve.getInventory().getChestplate().getType());
	// Rejoining makes a new player without permissions, so perm and the fresh lookup are needed;
	// the boost that lands shows the earlier cooldown no longer applies.
	run("join Steve", "perm Steve elytraplus.self", "Steve /elytraplus", "glide Steve true", "sneak Steve");
	steve = Bukkit.getPlayer("Steve");
	assertVelocity(0, 0, 2);
    }

    @Test
    void disableEmptiesModeList() {
	run("Steve /elytraplus", "stop");
	assertTrue(ElytraPlus.getInstance().inMode.isEmpty());
    }
}
