/*
 * Runs the game's window and screens: the constructor builds the Model and loads or creates the
 * serialized score table, and start() opens an LWJGL display and loops at 60 frames per second
 * until Escape or a close request. Each pass draws the screen named by the views string ("Start",
 * "Hiscoretable", "Game", "Game Over"), and for "Game" it advances the model with Live() after
 * drawing. processKeyboard then reads input and may change views, the player's controls or the
 * typed name. The loop and the key handling share views, nimi, nameEntered, suljetaan and
 * tacticalDisplay. views must only be given string literals, because every screen test compares
 * with ==, which matches identical literals.
 */
package peli;

import java.awt.Font;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;

import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;
import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;

public class View {
	private static final int HASSHOT = 66;
	private Model world;
	private TrueTypeFont font2;
	private TrueTypeFont font3;
	private TrueTypeFont font4;
	private TrueTypeFont font5;
	private boolean suljetaan;
	/**
	 * Current screen name; package-visible and read by both start() and processKeyboard().
	 */
	String views;
	private int xsize;
	private int ysize;
	private int zoomlevel;
	/**
	 * Score table shared by the constructor, the game-over screen and checkHiScore; it is
	 * rewritten to the file "hiscoretable" whenever it changes.
	 */
	private Hiscoretable taulu;
	/**
	 * Name typed on the game-over screen; holds at most 15 characters, all of them letters
	 * accepted by isLetter.
	 */
	private String nimi;
	/**
	 * Set by Enter in processKeyboard and cleared by start() once the score has been saved.
	 */
	boolean nameEntered;
	private ObjectOutputStream obj_out;
	private Universe maailma;
	private Planet current;
	private int currentPlanet;
	private boolean tacticalDisplay = false;
	private Random rand;

	/**
	 * The table file is read from the working directory. A missing file is ignored silently; other
	 * read errors are printed. In every failing case taulu stays null and a new table is written
	 * below.
	 */
	View(int xkoko, int ykoko, int zoom) {
		world = new Model(xkoko, ykoko, zoom);
		world.newGame();
		zoomlevel = zoom;
		xsize = xkoko;
		ysize = ykoko;
		views = "Start";
		rand = new Random();
		// ladataan pistetaulu tiedostosta
		try {
			FileInputStream f_in = new FileInputStream("hiscoretable");
			ObjectInputStream obj_in = new ObjectInputStream(f_in);
			Object obj = obj_in.readObject();
			obj_in.close();
			// Content that is not a Hiscoretable is dropped, which also leads to a new table.
			if (obj instanceof Hiscoretable) {
				taulu = (Hiscoretable) obj;
			}
		} catch (FileNotFoundException e) {

		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// jos ei onnistunut, luodaan uusi pistetaulu
		if (taulu == null) {
			taulu = new Hiscoretable();
			try {
				FileOutputStream f_out = new FileOutputStream("hiscoretable");
				obj_out = new ObjectOutputStream(f_out);
				obj_out.writeObject(taulu);
				obj_out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		suljetaan = false;
		nimi = new String();
		nameEntered = false;
	}

	/**
	 * White is set first so that materials other than 2 to 5 still replace the previous colour. 2
	 * gives orange, 3 magenta, 4 yellow and 5 red.
	 */
	public void changeColor(Atom a) {

		GL11.glColor3f(0.99f, 0.99f, 0.99f);
		if (a.material == 1) {
			GL11.glColor3f(0.99f, 0.99f, 0.99f);
		}
		if (a.material == 2) {
			GL11.glColor3f(0.99f, 0.54f, 00.0f);
		}
		if (a.material == 3) {
			GL11.glColor3f(0.99f, 0.0f, 00.99f);
		}
		if (a.material == 4) {
			GL11.glColor3f(0.99f, 0.99f, 0.0f);
		}
		if (a.material == 5) {
			GL11.glColor3f(0.99f, 00.0f, 0.0f);
		}

	}

	/**
	 * Thresholds are tested from the highest down, so 85 gives orange and 150 yellow. At 30 or
	 * below no colour is set, and the previous GL colour stays in effect.
	 */
	public void changeColorTemperature(Atom a) {
		if (a.temperature > 100) {
			GL11.glColor3f(0.99f, 0.99f, 0.00f);
			return;
		}
		if (a.temperature > 70) {
			GL11.glColor3f(0.99f, 0.54f, 00.0f);
			return;
		}
		if (a.temperature > 30) {
			GL11.glColor3f(0.99f, 00.0f, 0.0f);
			return;
		}

	}

	/**
	 * Clears the frame and turns on alpha blending, which the font glyphs need; callers turn
	 * blending off again after drawing.
	 */
	public void GLSetupForText() {

		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * Centres the string horizontally. With xsize 800 and a text width of 200, it is drawn at x
	 * 300.
	 */
	public void drawJustifiedText(TrueTypeFont f, int y, String s, Color c) {

		f.drawString((xsize - f.getWidth(s)) / 2, y, s, c);
	}

	public void start() throws InterruptedException {
		// alustetaan opengl
		try {
			Display.setDisplayMode(new DisplayMode(xsize, ysize));
			Display.create();
		} catch (LWJGLException e) {
			e.printStackTrace();
			System.exit(0);
		}
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		// The top edge is y 0, so y grows downward in pixels, matching the coordinates used for
		// text and atoms.
		GL11.glOrtho(0, xsize, ysize, 0, -1, 1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);

		Font awtFont2 = new Font("Tahoma", Font.BOLD, 13);
		font2 = new TrueTypeFont(awtFont2, false);
		Font awtFont3 = new Font("Tahoma", Font.PLAIN, 40);
		font3 = new TrueTypeFont(awtFont3, false);
		Font awtFont4 = new Font("Tahoma", Font.BOLD, 20);
		font4 = new TrueTypeFont(awtFont4, false);
		Font awtFont5 = new Font("Tahoma", Font.PLAIN, 10);
		font5 = new TrueTypeFont(awtFont5, false);
		try {
			Keyboard.create();
		} catch (LWJGLException e1) {
			e1.printStackTrace();
		}

		long delta = 0;
		double laskuri = 0;
		long deltat = 0;
		long lastTime = Sys.getTime();

		while ((!Display.isCloseRequested() & !suljetaan)) {

			// Time since lastTime in Sys timer ticks. Each screen resets lastTime when it
			// switches, so the 5000 limits below are measured per screen.
			delta = Sys.getTime() - lastTime;
			Display.sync(60);

			if (views == "Start") {
				GLSetupForText();

				drawJustifiedText(font3, 80, "Goldwingu2", Color.orange);
				drawJustifiedText(font3, 120, "Episode1", Color.orange);
				drawJustifiedText(font3, 160, "Means to End", Color.orange);

				String[] tt = new String[] { "Welcome to your destruction!",
						"Use cursor keys to move your ship.",
						"Shoot with 'Z' and 'X' keys for normal and supershots.",
						"Adjust your ships speed with 'A' key (or SHIFT + Left Cursor),",
						"and your weapons recharging rate with the 'S' key (or SHIFT + Right Cursor).",
						"Be careful not to drain your shields though!",
						"Powershots are faster and more powerful but limited in number,",
						"you get more powershots from successful hits from your normal shots." };
				int j = 0;

				for (String k : tt) {
					j++;
					drawJustifiedText(font2, 200 + 20 * j, k, Color.pink);
				}

				drawJustifiedText(font2, ysize / 2 + 20,
						"Press Spacebar to Begin", Color.pink);
				GL11.glDisable(GL11.GL_BLEND);
				// After 5000 ticks idle on the title screen, the score table is shown; it then
				// returns here after its own 5000 ticks.
				if (delta > 5000) {
					views = "Hiscoretable";
					lastTime = Sys.getTime();
					delta = Sys.getTime() - lastTime;
				}
				Display.update();
				processKeyboard();

			}
			if (views == "Game Over") {
				GLSetupForText();

				drawJustifiedText(font2, ysize / 2, "Game Over", Color.pink);
				drawJustifiedText(font2, ysize / 2 + 20, "Your final score: "
						+ world.getPlayer().getScore(), Color.pink);
				// The name entry stays on screen until Enter sets nameEntered. Then the score is saved,
				// a new game is prepared and the score table is shown.
				if (taulu.checkScores(world.getPlayer().getScore())) {
					drawJustifiedText(font2, ysize / 2 + 40,
							"You made the Highscore table!", Color.pink);
					drawJustifiedText(font2, ysize / 2 + 60,
							"Enter your name:", Color.pink);
					drawJustifiedText(font2, ysize / 2 + 80, nimi, Color.pink);

					if (nameEntered) {
						checkHiScore();
						nameEntered = false;
						views = "Hiscoretable";
						lastTime = Sys.getTime();
						delta = Sys.getTime() - lastTime;
						world.newGame();
					}

				} else {
					// A score that does not qualify shows for 5000 ticks, then returns to the
					// title screen with a fresh game.
					if (delta > 5000) {
						lastTime = Sys.getTime();
						delta = Sys.getTime() - lastTime;
						world.setState("Playing");
						views = "Start";
						world.newGame();
					}
				}
				GL11.glDisable(GL11.GL_BLEND);
				processKeyboard();
				Display.update();
			}
			if (views == "Hiscoretable") {
				GLSetupForText();

				font3.drawString((xsize - font3.getWidth("Hiscores")) / 2, 80,
						"Hiscores", Color.green);
				int j = 0;
				// Rows are drawn upward from y 600, 20 pixels apart, with names shifted 100 pixels
				// left and scores 100 right. This relies on getNames and getScores listing entries
				// in the same order.
				for (String s : taulu.getNames()) {

					font2.drawString((xsize - font2.getWidth(s)) / 2 - 100,
							600 - j * 20, s, Color.green);
					j++;
				}
				j = 0;
				for (int s : taulu.getScores()) {
					font2.drawString((xsize - font2.getWidth(s + "")) / 2 + 100,
							600 - j * 20, s + "", Color.green);
					j++;
				}

				processKeyboard();
				GL11.glDisable(GL11.GL_BLEND);
				if (delta > 5000) {
					views = "Start";
					lastTime = Sys.getTime();
					delta = Sys.getTime() - lastTime;
				}

				Display.update();
			}
			if (views == "Game") {

				// This is the only screen that reads delta here; lastTime is reset inside the atom
				// loop below, so delta spans from the last atom drawn in the previous frame.
				delta = Sys.getTime() - lastTime;
				deltat += delta;
				laskuri++;

				drawUI();
					for (Entity e : world.getAll()) {

						// An entity of type "Havittaja" is drawn here whatever its flags say. If
						// it is also destroyed, the explosion branch below draws it as well.
						if ((e.willBeDrawn && e.state != "Destroyed")
								|| e.getType() == "Havittaja") {

							if (e.state == "Fading in" || e.state == "Fading out") {
								// Fades last 3000 ticks. For fading out, e.delta 0 gives alpha 1
								// and 1500 gives 0.5. Fading in inverts this, so alpha rises from
								// 0 to 1.
								float alpha = (3000 - (float) e.delta) / 3000;
								if (e.state == "Fading in") {
									alpha = 1 - alpha;
								}
								GL11.glEnable(GL11.GL_BLEND);
								GL14.glBlendColor(0, 0, 0, alpha);
								GL11.glBlendFunc(GL14.GL_CONSTANT_ALPHA,
										GL14.GL_ONE_MINUS_CONSTANT_ALPHA);
							}
							for (Atom a : e.getRep()) {

								if (e.state == "Hit") {
									GL11.glColor3f(0.99f, 0, 0);
								} else {
									changeColor(a);
								}

								// Atom offsets are relative to the entity's middle and scaled by
								// zoom, and each atom becomes a zoom-sized square. Atom x 2,
								// middle x 10 and zoom 3 give x 36 to 39.
								float x1 = (a.x_coord + e.middle.x) * zoomlevel;
								float y1 = (a.y_coord + e.middle.y) * zoomlevel;
								drawRectangle(x1, y1, x1 + zoomlevel, y1
										+ zoomlevel);

								lastTime = Sys.getTime();

							}
							if (e.state == "Fading in" || e.state == "Fading out") {

								GL11.glDisable(GL11.GL_BLEND);
							}

						}

						// Explosions fade over 5000 ticks. The green channel follows atom
						// temperature, so 500 gives green 0.5 (orange) and 0 gives pure red.
						if (e.state == "Destroyed") {

							float vari = 0;

							GL11.glColor3f(0.99f, vari, 0);

							for (Atom a : e.getRep()) {
								float alpha = (5000 - (float) e.delta) / 5000;

								GL14.glBlendColor(0, 0, 0, alpha);
								GL11.glBlendFunc(GL14.GL_CONSTANT_ALPHA,
										GL14.GL_ONE_MINUS_CONSTANT_ALPHA);
								GL11.glEnable(GL11.GL_BLEND);
								GL11.glColor3f(0.99f, a.temperature / 1000f, 0);
								float x1 = (a.x_coord + e.middle.x) * zoomlevel;
								float y1 = (a.y_coord + e.middle.y) * zoomlevel;
								drawRectangle(x1, y1, x1 + zoomlevel, y1
										+ zoomlevel);
								GL11.glColor3f(0.99f, a.temperature / 3000f, 0);

								GL11.glDisable(GL11.GL_BLEND);

							}

						}
					}
				Display.update();

				// The model advances after the frame is shown, so each frame shows the state from
				// before this update.
				world.Live();

				if (world.getState() == "Game Over") {
					views = "Game Over";
				}
				processKeyboard();
			}
		}
		Display.destroy();
	}

	/**
	 * Checks the score again before inserting it, clears the typed name for the next entry and
	 * overwrites the table file.
	 */
	private void checkHiScore() {
		int score = world.getPlayer().getScore();
		if (taulu.checkScores(score)) {
			taulu.putNewScore(score, nimi);
			nimi = "";
			try {
				FileOutputStream f_out = new FileOutputStream("hiscoretable");
				obj_out = new ObjectOutputStream(f_out);
				obj_out.writeObject(taulu);
				obj_out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Draws a triangle fan centred 10 pixels right of and below (x, y), with rim points every 12
	 * degrees.
	 */
	public void drawCircle(int x, int y, int r) {
		GL11.glBegin(GL11.GL_TRIANGLE_FAN);
		GL11.glVertex2f(x + 10, y + 10);
		int p = 0;
		while (p < 360) {
			GL11.glVertex2f(x + 10 + (float) Math.sin(Math.toRadians(p)) * r, y + 10
					+ (float) Math.cos(Math.toRadians(p)) * r);
			p += 12;
		}
		GL11.glEnd();
	}

	public void drawRectangle(float x1, float y1, float x2, float y2) {
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex2f(x1, y1);
		GL11.glVertex2f(x2, y1);
		GL11.glVertex2f(x2, y2);
		GL11.glVertex2f(x1, y2);
		GL11.glEnd();
	}

	/**
	 * Escape ends the main loop on the next test and skips all other input for this frame.
	 */
	public void processKeyboard() {
		if (Keyboard.isKeyDown(Keyboard.KEY_ESCAPE)) {
			suljetaan = true;
			return;
		}
		// syötetään nimi, mikäli se ansaitaan
		if (views == "Game Over"
				&& taulu.checkScores(world.getPlayer().getScore())) {

			// Consumes queued key events while no name has been confirmed; key releases are
			// ignored. Backspace removes the last character. Any other key appends its event
			// character below 15 characters, and CheckForLetters then strips anything that is not
			// a letter. For example, Shift's character is added and then removed.
			while (Keyboard.next() && !nameEntered) {
				if (!Keyboard.getEventKeyState()) {

				} else {
					if (Keyboard.getEventKey() == Keyboard.KEY_BACK
							&& nimi.length() > 0) {
						nimi = nimi.substring(0, nimi.length() - 1);
					} else {
						if (nimi.length() < 15)
							nimi += Keyboard.getEventCharacter();
					}

					nimi = CheckForLetters(nimi);

				}
			}

			// Enter is polled rather than read from the queue; start() acts on the flag in the
			// next frame.
			if (Keyboard.isKeyDown(Keyboard.KEY_RETURN)) {
				nameEntered = true;

			}

		}
		// palataan alkuvalikkoon välilyönnillä
		if (views == "Hiscoretable" && Keyboard.isKeyDown(Keyboard.KEY_SPACE)) {
			// Space returns from the score table to the title screen before its 5000-tick timeout.
			views = "Start";
		}
		// Both keys are tested, so holding Space and Z together ends on the score table. The
		// return skips the game handling in the same call.
		if (views == "Start") {
			// valitaan peliin välilyönnillä
			if (Keyboard.isKeyDown(Keyboard.KEY_SPACE)) {
				views = "Game";

			}
			// pistetaulu Z:llä
			if (Keyboard.isKeyDown(Keyboard.KEY_Z)) {
				views = "Hiscoretable";
			}

			return;
		}
		if (views == "Campaign") {
			while (Keyboard.next()) {
				if (Keyboard.getEventKeyState()) {

					if (Keyboard.getEventKey() == Keyboard.KEY_LEFT) {
						if (currentPlanet == maailma.getPlanets().size() - 1) {
							currentPlanet = 0;
						} else {
							currentPlanet++;
						}
						current = (Planet) maailma.getPlanets().get(currentPlanet);
					}
				}
			}
		}
		if (views == "Game") {
			
			// Shift changes the meaning of Left and Right. While it is held, those keys stop
			// moving the ship and adjust charge through the event loop instead.
			boolean shift = false;
			if (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL)) {
				tacticalDisplay = true;
			} else {
				tacticalDisplay = false;
			}
			// Held keys are polled every frame for continuous movement and power shots. The event
			// loop below handles one-shot actions, so holding Z gives one normal shot per press.
			if (Keyboard.isKeyDown(Keyboard.KEY_UP))
				world.getPlayer().setUp();
			if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
				shift = true;
			}
			if (Keyboard.isKeyDown(Keyboard.KEY_DOWN))
				world.getPlayer().setDown();
			if (Keyboard.isKeyDown(Keyboard.KEY_LEFT) && !shift)
				world.getPlayer().setLeft();
			if (Keyboard.isKeyDown(Keyboard.KEY_RIGHT) && !shift)
				world.getPlayer().setRight();
			if (Keyboard.isKeyDown(Keyboard.KEY_X))
				world.getPlayer().setShoot2();
			while (Keyboard.next()) {
				if (Keyboard.getEventKeyState()) {

					// A or Shift+Left calls adjustWeaponCharge; S or Shift+Right calls
					// adjustThrusterCharge.
					if (Keyboard.getEventKey() == Keyboard.KEY_A
							|| (Keyboard.getEventKey() == Keyboard.KEY_LEFT && shift)) {
						
						world.getPlayer().adjustWeaponCharge();
					}
					if (Keyboard.getEventKey() == Keyboard.KEY_S
							|| (Keyboard.getEventKey() == Keyboard.KEY_RIGHT && shift)) {
						world.getPlayer().adjustThrusterCharge();
					}
					if (Keyboard.getEventKey() == Keyboard.KEY_Z) {
						world.getPlayer().setShoot();
					}
					if (Keyboard.getEventKey() == Keyboard.KEY_P) {
						world.togglePause();
					}

				}
			}
			return;
		}

	}

	/**
	 * Keeps only characters accepted by isLetter, in order; "a1b!" becomes "ab".
	 */
	private String CheckForLetters(String nimi2) {
		String palautus = new String();
		for (char eventCharacter : nimi2.toCharArray()) {
			if (isLetter(eventCharacter)) {
				palautus += eventCharacter;
			}
		}
		return palautus;
	}

	/**
	 * Accepts the ASCII letters plus å, ä and ö in both cases; digits, spaces and other scripts
	 * are rejected.
	 */
	private boolean isLetter(char eventCharacter) {
		char[] kirjaimet = new char[] { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h',
				'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't',
				'u', 'v', 'w', 'x', 'y', 'z', 'å', 'ä', 'ö', 'A', 'B', 'C', 'D', 'E',
				'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
				'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Å', 'Ä', 'Ö' };
		for (char f : kirjaimet) {
			if (eventCharacter == f) {
				return true;

			}
		}
		return false;
	}

	/**
	 * More than 80 bars is green, 41 to 80 yellow, and 40 or fewer red.
	 */
	public Color changeTextColor(int bars) {
		if (bars > 80)
			return Color.green;
		else if (bars > 40) {
			return Color.yellow;
		} else {
			return Color.red;
		}
	}

	// piirtää UI:n
	public void drawUI() {
		GLSetupForText();
		Player pl = world.getPlayer();
		// Levels 1 to 3 map to Low, Med and High; any other value draws no label.
		int t = pl.getWeaponRecharge();
		if (t == 1) {
			font2.drawString(00, ysize - 16, "Wpns: Low", Color.white);
		}
		if (t == 2) {
			font2.drawString(00, ysize - 16, "Wpns: Med", Color.white);
		}
		if (t == 3) {
			font2.drawString(00, ysize - 16, "Wpns: High", Color.white);
		}
		int k = pl.getThrusterRecharge();
		if (k == 1) {
			font2.drawString(90, ysize - 16, "Spd: Low", Color.white);
		}
		if (k == 2) {
			font2.drawString(90, ysize - 16, "Spd: Med", Color.white);
		}
		if (k == 3) {
			font2.drawString(90, ysize - 16, "Spd: High", Color.white);
		}
		// One bar per 60 shield points, so 3000 points gives 50 yellow bars. Each bar sits one
		// pixel right of the last, so they merge into a strip p pixels wide.
		int p = pl.getShields() / 60;

		font2.drawString(180, ysize - 16, "Shld", changeTextColor(p));
		for (int i = 0; i < p; i++) {
			font2.drawString(210 + i, ysize - 16, "|", changeTextColor(p));
		}

		int s2 = pl.getShot2Amount();
		// Counts above 1000 are shortened so the label fits before the score at x 475.
		if (s2 > 1000) {
			font2.drawString(330, ysize - 16, "Powershots: >1k", Color.pink);
		} else {
			font2.drawString(330, ysize - 16, "Powershots: " + s2, Color.pink);
		}
		font2.drawString(475, ysize - 16, "Score: " + pl.getScore(),
				Color.orange);

		if (world.getState() == "Between levels") {
			drawJustifiedText(font2, ysize / 2,
					"Level " + (world.getLevel() + 1), Color.pink);
			// getLevel is shown plus one, and every fifth shown level is a bonus level. Level 4
			// shows "Level 5" and "Bonus level!".
			if ((world.getLevel() + 1) % 5 == 0) {
				drawJustifiedText(font2, ysize / 2 + 20, "Bonus level!",
						Color.pink);
			} else {
				drawJustifiedText(font2, ysize / 2 + 20, "Get Ready!",
						Color.pink);
			}
			if (!pl.getNewMedals().isEmpty()) {
				// Medal names follow the heading in rows 20 pixels apart, starting at ysize / 2 +
				// 80.
				int j = 60;
				drawJustifiedText(font2, ysize / 2 + j,
						"You've been awarded a medal!", Color.pink);
				for (String tt : pl.getNewMedals()) {
					j += 20;
					drawJustifiedText(font2, ysize / 2 + j, tt, Color.pink);
				}
			}
		}
		if (tacticalDisplay) {
			Color c;
			// The colour alternates with the parity of the player's delta, making the readout
			// flicker.
			if (pl.delta % 2 == 0) {
				c = Color.lightGray;
			} else {
				c = Color.gray;
			}
			String per = "0%";
			if (pl.howManyFired > 0) {
				// Accuracy is rounded down; 7 hits from 9 shots gives "77%". The guard above keeps
				// the value "0%" before any shot is fired.
				per = (int) (((float) pl.howManyHits / (float) pl.howManyFired) * 100f) + "%";
			}
			// The readout follows the player, drawn 40 pixels below the player's scaled middle.
			font5.drawString(pl.middle.x * zoomlevel, pl.middle.y * zoomlevel
					+ 40, per, c);
		}
		GL11.glDisable(GL11.GL_BLEND);
	}
}
