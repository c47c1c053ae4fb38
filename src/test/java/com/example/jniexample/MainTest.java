/*
 * Robolectric tests drive the game activity through launches and engine calls and check its side
 * effects: one-time unpacking of a data folder, a Toast counted over launches, a delayed exit on a
 * foreign signature, answers to string queries, and intents for store pages, web links and
 * sharing. Each test builds fresh activities, and the main looper is advanced by hand, so delayed
 * posts run only when a test idles it. Files and preferences persist between launches within one
 * test, which several tests rely on.
 */
package com.example.jniexample;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
	/**
	 * Every launch in a test shares this Application, so files and preferences written by one
	 * launch are seen by the next.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private Main launch()
	{
		return Robolectric.setupActivity(com.pririto.FromTheSea.Main.class);
	}

	/**
	 * Removes and returns the oldest started intent not yet read, or null, so each call consumes
	 * one intent.
	 */
	private Intent started(Main main)
	{
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void launchUnpacksArchiveOnce()
	{
		File save = new File(app.getFilesDir(), "data/save.txt");
		// mkdirs makes save.txt itself a directory, so the path already exists at the first
		// launch, and that launch must leave CopySuccess false.
		save.mkdirs();
		launch();
		assertFalse(app.getSharedPreferences("AndroeedMods", 0).getBoolean("CopySuccess", false));
		// With the folder gone, the next launch unpacks it and sets the flag.
		save.delete();
		new File(app.getFilesDir(), "data").delete();
		launch();
		assertTrue(save.exists());
		assertTrue(app.getSharedPreferences("AndroeedMods", 0).getBoolean("CopySuccess", false));
		save.delete();
		// Once the flag is set, a launch no longer restores the deleted file, so unpacking happens
		// at most once.
		launch();
		assertFalse(save.exists());
	}

	@Test
	public void noticeShowsFromTheThirdLaunch()
	{
		// The first two launches show nothing; the third shows a long Toast, so the count survives
		// between launches.
		launch();
		launch();
		assertEquals(0, ShadowToast.shownToastCount());
		launch();
		assertEquals("Скачано с www.mods.example.", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void foreignSignatureExitsWithinTwoToSixSeconds()
	{
		// Swaps in a signature that differs from the package's real one.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {new Signature("0102")};
		long start = SystemClock.uptimeMillis();
		launch();
		SecurityManager previous = System.getSecurityManager();
		// Permits everything except System.exit, which becomes a SecurityException carrying the
		// status, so an exit reaches the test instead of stopping the JVM.
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(Permission perm)
			{
			}

			@Override
			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}
		});
		try
		{
			// Idles until 1999 ms after launch began; an exit here escapes the try and fails the
			// test.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1999 - SystemClock.uptimeMillis()));
			try
			{
				// Five more seconds, up to 6999 ms in all; the exit must come in this span with
				// status 0.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
				fail("no exit");
			}
			catch (SecurityException e)
			{
				assertEquals("exit 0", e.getMessage());
			}
		}
		finally
		{
			System.setSecurityManager(previous);
		}
	}

	@Test
	public void engineQueriesAnswerAccountsAndTablet()
	{
		AccountManager accounts = AccountManager.get(app);
		// Only the com.google account is the Play email, while googleAccount joins every account
		// name, each prefixed by a slash.
		shadowOf(accounts).addAccount(new Account("a@x.com", "com.google"));
		shadowOf(accounts).addAccount(new Account("b@y.com", "other"));
		Main main = launch();
		assertEquals("/a@x.com/b@y.com", main.Native2Java("googleAccount"));
		assertEquals("a@x.com", main.GetGooglePlayEmail());
		assertEquals("false", main.Native2Java("IsTablet"));
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void largeScreenIsTabletAndNoAccountIsNoname()
	{
		// The xlarge qualifier makes IsTablet "true"; with no accounts the list is empty and the
		// email falls back to "noname".
		Main main = launch();
		assertEquals("true", main.Native2Java("IsTablet"));
		assertEquals("", main.Native2Java("googleAccount"));
		assertEquals("noname", main.GetGooglePlayEmail());
	}

	@Test
	public void engineMessagesOpenStorePagesOnTheTimer()
	{
		ActivityController<com.pririto.FromTheSea.Main> controller = Robolectric.buildActivity(com.pririto.FromTheSea.Main.class).setup();
		Main main = controller.get();
		String[][] cases = {{"googlePlayEstimate", "com.pririto.FromTheSea"}, {"GotoSkyAssault", "com.pririto.skyassault"}, {"GotoBloodCopter", "com.pririto.BloodCopter"}};
		for (String[] c : cases)
		{
			// Nothing starts at once; the store page opens only after the looper advances one
			// second.
			main.Native2Java(c[0] + "/eof");
			assertNull(started(main));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Intent intent = started(main);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("market://details?id=" + c[1], intent.getDataString());
		}
		// An unknown command starts nothing.
		main.Native2Java("other/eof");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(started(main));
		// After destroy, two idle seconds leave the static Main._1sec value unchanged, so the
		// timer stops with the activity.
		controller.destroy();
		int ticks = Main._1sec;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(ticks, Main._1sec);
	}

	@Test
	public void engineBytesComeBackRaised()
	{
		byte[] in = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
		// Twelve bytes 0 to 11 come back as ten bytes 1 to 10.
		assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, launch().Native2Java_Bytes(in));
	}

	@Test
	public void webSiteAndShareStartTheirIntents()
	{
		Main main = launch();
		main.GotoWebSite("https://example.com/");
		Intent web = started(main);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://example.com/", web.getDataString());
		// Sharing wraps a plain-text ACTION_SEND intent in a chooser, and its text is the message,
		// " - ", and the game's Play Store link.
		main.ShareSNS("score 10");
		Intent chooser = started(main);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("score 10 - https://play.google.com/store/apps/details?id=com.pririto.FromTheSea", share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
