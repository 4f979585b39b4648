/*
 * Each test drives the server of CraftServer through run and play. A second run on the same folder
 * acts as a restart, so what the plugin saves at stop must come back at the next enable. The tests
 * cover reports filed through menus, chat, the anvil and the command, YAML and database storage,
 * per-locale messages and updating.
 */
package net.dalrefen.reporter;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.util.List;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.junit.Test;

/**
 * Plays jobs on a stand-in server's console, where "[NAME] TEXT" expects NAME's last message and
 * "NAME@SLOT TEXT" a part of the item that NAME sees at SLOT.
 */
public class ReporterTest {

	/**
	 * Kept between runs so later runs reuse the plugin folder. config.yml is written only while
	 * folder is null, so a later run's config argument is ignored.
	 */
	private File folder;
	private CraftServer server;

	private void run(String version, String config, String... lines) throws Exception {
		if (folder == null) {
			folder = Files.createTempDirectory("server").toFile();
			new File(folder, "plugins/Reporter").mkdirs();
			Files.writeString(new File(folder, "plugins/Reporter/config.yml").toPath(), "language: en_us\n" + config);
		}
		server = CraftServer.start(folder, version);
		server.load(getClass().getClassLoader());
		play(lines);
	}

	private void play(String... lines) throws Exception {
		for (String line : lines) {
			// Splits once at the first ']' or '@' plus an optional space. "[P1] &cReport
			// cancelled." gives "[P1" and "&cReport cancelled.", and "P1@22 Report a player!"
			// gives "P1" and "22 Report a player!".
			String[] part = line.split("[\\]@] ?", 2);
			if (line.startsWith("[")) {
				List<String> messages = server.players.get(part[0].substring(1)).messages;
				// No messages counts as the empty text, so "[Di] " passes when Di received
				// nothing.
				assertEquals(part[1], messages.isEmpty() ? "" : messages.get(messages.size() - 1));
			} else if (line.contains("@")) {
				String[] slot = part[1].split(" ", 2);
				// String concatenation turns an empty slot into "null", which "Al@20 null" relies
				// on.
				assertThat("" + server.players.get(part[0]).getOpenInventory().getTopInventory().getItem(Integer.parseInt(slot[0])), containsString(slot[1]));
			} else {
				server.act(line);
				// A date, to the millisecond, keys a report.
				Thread.sleep(2);
			}
		}
	}

	@Test
	public void menusFileReportsThroughChat() throws Exception {
		run("v1_16_R3", "", "join P1", "join P2 en_us op", "join P3", "join P4", "join P5", "join P6", "join P7", "join P8", "P1 /report",
				"P1@22 Report a player!\" texture {\"textures\":{\"SKIN\":{\"url\":\"https://textures.minecraft.net/texture/f105a8",
				"P1 left 22", "P1@20 x2 [\u00A7745c6ab0a-786e-3272-b680-6c93ba62c2b4] owner P2", "P1 left 41", "P1@19 x8 [", "P1@19 owner P8",
				"P1 left 39", "P1 left 19", "[P1] &cYou cannot report yourself.", "P1 left 20", "P1 cancel", "[P1] &cReport cancelled.", "P1 /report",
				"P1 left 22", "P1 left 20", "[P1] &eType a reason, or cancel.", "P1 spams chat", "[P2] &eP1 reported P2: spams chat");
	}

	@Test
	public void anvilReportsAndManagedOnesSurviveARestartInYamlAndMariaDb() throws Exception {
		DriverManager.getConnection("jdbc:mysql://localhost/reporter", "reporter", "reporter").createStatement().execute("DROP TABLE IF EXISTS Reports");
		for (String config : new String[] { "", "sql: {enabled: true, host: localhost, port: 3306, database: reporter, user: reporter, password: reporter}" }) {
			folder = null;
			// Each stop runs onDisable, which saves the cache, and the next run's enable loads it
			// again. The slot checks in the later runs therefore read what was saved.
			run("v1_13_R2", config, "join Al en_us op", "join Bo", "Bo /report list", "[Bo] &cNo permission.", "Bo /report", "Bo left 22", "Bo left 19",
					"Bo anvil a", "Bo left 2", "[Al] &eBo reported Al: a", "Al /report Bo b", "Al /report list", "Al@19 Reported: Bo, \u00A7fReason: b",
					"Al left 19", "[Al] sound BLOCK_TRIPWIRE_CLICK_ON", "stop");
			// The report left-clicked at slot 19 now shows CLOSED; slot 20, right-clicked here, is
			// empty after the next restart.
			run("v1_13_R2", config, "join Al en_us op", "Al /report list", "Al@19 \u00A7cCLOSED", "Al@20 \u00A7aOPEN", "Al right 20", "stop");
			run("v1_13_R2", config, "join Al en_us op", "Al /report list", "Al@19 Reported: Bo", "Al@20 null");
		}
	}

	@Test
	public void reportCommandFilesTellsStaffInTheirLanguageAndUpdates() throws Exception {
		// A one-element array lets the handler lambda read a value that the test changes later.
		String[] version = { "1.1" };
		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		http.createContext("/", exchange -> {
			// Every path gets version[0], so version.txt and Reporter.jar both receive the same
			// three bytes, and "1.1" and "1.0" both fit the fixed length 3.
			exchange.sendResponseHeaders(200, 3);
			exchange.getResponseBody().write(version[0].getBytes());
			exchange.close();
		});
		http.start();
		// This run only creates the folder with update-url in config.yml and lets the plugin copy
		// en_us.yml. That way fr_fr.yml can be added beside it before the next run.
		run("v1_16_R3", "update-url: http://localhost:" + http.getAddress().getPort() + "/", "stop");
		Files.writeString(new File(folder, "plugins/Reporter/lang/fr_fr.yml").toPath(), "cannot-report-self: Non\n");
		String id = "00000000-0000-4000-8000-000000000000";
		// The player named by id has that text as its UUID, since a 36-character name is parsed,
		// and has no permission for update.
		run("v1_16_R3", "", "join Al fr_fr op", "join Bo", "join Cy en_us report.view.new", "join Di", "join " + id, "Al /report Al x", "[Al] Non",
				"Bo /report Nobody x", "[Bo] &cUnknown player.", "Bo /report Di flies over walls", "[Bo] &aThanks Bo, report filed.",
				"[Al] &eBo reported Di: flies over walls", "[Cy] &eBo reported Di: flies over walls", "[Di] ", "Bo /report Di x", "[Bo] &cAlready reported.",
				id + " /report update", "[" + id + "] &cNo permission.", "Al /report update", "[Al] &aReporter 1.1 is downloaded for the next start.");
		assertEquals("1.1", Files.readString(new File(folder, "plugins/update/Reporter.jar").toPath()));
		version[0] = "1.0";
		play("Al /report update", "[Al] &aReporter is up to date.");
		http.stop(0);
		play("Al /report update", "[Al] &cThe update check failed.");
	}
}
