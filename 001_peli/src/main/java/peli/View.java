/*
 * Runs an LWJGL window as a small state machine keyed by the views string: "Start" shows the title
 * and instructions, "Game" draws every Model entity as zoomed squares and then advances the model
 * with Live, "Game Over" shows the score and may take a name, and "Hiscoretable" lists saved
 * scores. The loop in start renders the current view each frame and calls processKeyboard, which
 * reads controls and also switches views. The hiscore table is read from and written to a file
 * named hiscoretable with Java serialization. The title, game over and hiscore views also move on
 * by themselves once delta passes 5000 Sys.getTime ticks since lastTime.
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

/**
 * View -luokka hoitaa kaikenlaisen piirtelyn ruudulle, itse pelin n‰ytˆlt‰.
 */
public class View {
	/**
	 * Model holding the player, the entities, the level and the game state; reset with newGame in
	 * the constructor and again on every Start frame.
	 */
	private Model world;
	/**
	 * Built in start once the display exists, so they stay null until start runs.
	 */
	private TrueTypeFont font2, font3, font33, font4, font5;
	/**
	 * Set by Escape in processKeyboard; ends the main loop so the display is destroyed.
	 */
	private boolean suljetaan;
	/**
	 * Values used here are "Start", "Game", "Game Over", "Hiscoretable" and "Campaign".
	 */
	String views; // mink‰ "n‰kym‰n" AKA ruudun alueen halutaan n‰ytt‰‰
	private int xsize, ysize;
	/**
	 * Pixels per model unit; each atom is drawn as a square of this many pixels.
	 */
	private int zoomlevel;
	/**
	 * Non-null once the constructor finishes, either loaded from the file or newly created.
	 */
	private Hiscoretable taulu;
	/**
	 * Used only by the Campaign key handling, which cycles currentPlanet through this object's
	 * planets.
	 */
	private Universe maailma;
	private Planet current;
	private int currentPlanet;
	private boolean tacticalDisplay; // Onko taktinen n‰ytˆn tila p‰‰ll‰..
	/**
	 * Overlay text color, refreshed each Game frame while the tactical display is on.
	 */
	private Color tactDispl = Color.gray; 
	private int textSpacing; // Tekstien aloitusetˆisyys Y-suunnassa
	private Random rand;
	
	/**
	 * Set by Return during name entry; the next Game Over frame saves the score and clears it.
	 */
	boolean nameEntered;

	/**
	 * Konstruktori
	 * @param xkoko x-akselin pituus, tarvitaan alkuasetusten kohtaan
	 * @param ykoko y-akselin pituus, tarvitaan alkuasetusten kohtaan
	 * @param zoom tasojen/hahmojen zoomauskerroin
	 */
	View(int xkoko, int ykoko, int zoom) {
		tacticalDisplay = false;
		world = new Model(xkoko, ykoko, zoom);
		// Starts a game at once so the model and player exist before the first frame reads them.
		world.newGame();
		zoomlevel = zoom;
		xsize = xkoko;
		ysize = ykoko;
		views = "Start";
		
		rand = new Random();

		// Yritt‰‰ lukea tiedostosta aikaisemmat Hiscoret
		try {
			FileInputStream f_in = new FileInputStream("hiscoretable");
			ObjectInputStream obj_in = new ObjectInputStream(f_in);
			Object obj = obj_in.readObject();
			obj_in.close();
			// Any object that is not a Hiscoretable is ignored and leaves taulu null.
			if (obj instanceof Hiscoretable)
				taulu = (Hiscoretable) obj;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// A missing or unreadable file gives an empty table, written straight back so the file
		// exists on the next run.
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
		// Empty name buffer that processKeyboard fills during hiscore name entry.
		nimi = new String();
		nameEntered = false;
	}

	/**
	 * Shared by the constructor and checkHiScore; each write opens a new stream here and closes
	 * it.
	 */
	private ObjectOutputStream obj_out;

	/**
	 * Asettaa piirtov‰rin atomin materiaalin mukaan
	 * @param a atomi
	 */
	public void changeColor(Atom a) {
		// White is the fallback for any material outside 1 to 5, since only those values are
		// matched below.
		GL11.glColor3f(0.99f, 0.99f, 0.99f);
		if (a.material == 1)
			GL11.glColor3f(0.99f, 0.99f, 0.99f);
		if (a.material == 2)
			GL11.glColor3f(0.99f, 0.54f, 0.00f);
		if (a.material == 3)
			GL11.glColor3f(0.99f, 0.00f, 0.99f);
		if (a.material == 4)
			GL11.glColor3f(0.99f, 0.99f, 0.00f);
		if (a.material == 5)
			GL11.glColor3f(0.99f, 0.00f, 0.00f);
		
	}

	/**
	 * Adds 20 before returning, so each call moves one line lower; after the reset to 0, calls
	 * return 20, 40, 60 and so on.
	 */
	public int textSpacing() {
		return textSpacing += 20;
	}
	
	/**
	 * Only temperatures above 30 change the color; at 30 or below the current color is kept. For
	 * example, 80 gives orange.
	 */
	public void changeColorTemperature(Atom a) {

			if (a.temperature > 100)
				GL11.glColor3f(0.99f, 0.99f, 0.00f);
			else if (a.temperature > 70)
				GL11.glColor3f(0.99f, 0.54f, 0.00f);
			else if (a.temperature > 30)
				GL11.glColor3f(0.99f, 0.00f, 0.00f);
		
	}

	/**
	 * Ruudun setuppaus p‰‰ruudulle
	 */
	public void GLSetupForText() {
		// Clears the frame and turns on alpha blending for text; callers turn blending off again
		// after drawing.
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * Hoitaa tekstin asettamisen keskelle ruutua
	 * @param f Fontti
	 * @param y Y-koordinaatti
	 * @param s Teksti
	 * @param c Teksti v‰ri
	 */
	public void drawJustifiedText(TrueTypeFont f, int y, String s, Color c) {
		// Centers horizontally: with xsize 800 and a text width of 200, x is 300.
		f.drawString(((xsize - f.getWidth(s))/2), y, s, c);
	}

	/**
	 * Pelin p‰‰silmukka, joka piirt‰‰ nykyisen n‰kym‰n ja py‰ritt‰‰ mallia
	 * @throws InterruptedException
	 */
	public void start() throws InterruptedException {
		try {
			Display.setDisplayMode(new DisplayMode(xsize, ysize));
			Display.create();
		} catch (LWJGLException e) {
			e.printStackTrace();
			System.exit(0);
		}
		// The top argument is ysize and the bottom is 0, so the origin is top-left and y grows
		// downward, matching the pixel coordinates the text drawing uses.
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glOrtho(0, xsize, ysize, 0, -1, 1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		

		 Font awtFont2 = new Font("Tahoma", Font.BOLD, 13);
		 font2 = new TrueTypeFont(awtFont2, false);
		 
		 Font awtFont3 = new Font("Tahoma", Font.PLAIN, 40);
		 font3 = new TrueTypeFont(awtFont3, false);
		 
		 Font awtFont33 = new Font("Tahoma", Font.ITALIC, 30);
		 font33 = new TrueTypeFont(awtFont33, false);
		 
		 Font awtFont4 = new Font("Tahoma", Font.BOLD, 20); 
		 font4 = new TrueTypeFont(awtFont4, false); 
		 
		 Font awtFont5 = new Font("Tahoma", Font.PLAIN, 10); 
		 font5 = new TrueTypeFont(awtFont5, false);
		 
		 
		try {
			// A keyboard failure is only printed; the loop still runs.
			Keyboard.create();

		} catch (LWJGLException e1) {
			e1.printStackTrace();
		}
		long delta = 0; // Edellisest‰ ajanotosta kulunut aika
		double laskuri = 0;
		long deltat=0;
		long lastTime = Sys.getTime();
		
		while (Display.isCloseRequested() == false && suljetaan == false) {
			// Ticks since lastTime; each view resets lastTime when it switches, so the next view's
			// timer starts from zero.
			delta = Sys.getTime() - lastTime;
			Display.sync(60); // rajoittaa ruudunp‰ivityksen 60 kertaan sekunnissa
			
			if (views == "Start") {
				// Resetting on every title frame means Space always starts a fresh model.
				world.newGame();
				
				GLSetupForText();
				drawJustifiedText(font3, 80, "Goldwingu2", Color.orange);
				drawJustifiedText(font33, 120, "Episode1", Color.orange);
				drawJustifiedText(font4, 160, "Means to End", Color.orange);
				drawJustifiedText(font5, 200, "Conceived, designed and programmed by", Color.lightGray);
				drawJustifiedText(font5, 210, "Matti Meik\u00e4l\u00e4inen", Color.lightGray);
				String[] tt = {
					"Welcome to your destruction!",
					"Use cursor keys to move your ship.",
					"Bring up tactical display with LEFT CONTROL.",
					"Shoot with 'Z' and 'X' keys for normal and supershots.",
					"Adjust your ships speed with 'A' key (or SHIFT + Left Cursor),",
					"and your weapons recharging rate with the 'S' key (or SHIFT + Right Cursor).",
					"Be careful not to drain your shields though!",
					"Powershots are faster and more powerful but limited in number,",
					"you get more powershots from successful hits from your normal shots."
				};
				int j = 0;
				// j is raised before drawing, so the lines fall at y 240, 260, 280 and so on.
				for (String k: tt) {
					j++;
					drawJustifiedText(font2, 220+20*j, k, Color.pink);
				}
				drawJustifiedText(font2, ysize/2 + 40, "Press Spacebar to Begin", Color.pink);
				GL11.glDisable(GL11.GL_BLEND);
				// After 5000 ticks the title gives way to the hiscore table.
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
				// Reset every frame so the lines below "Game Over" start again at ysize/2 + 20.
				textSpacing = 0;
				
				drawJustifiedText(font2, ysize/2, "Game Over", Color.pink);
				drawJustifiedText(font2, ysize/2 + textSpacing(), "Your final score: " + world.getPlayer().getScore(), Color.pink);
				if (world.getPlayer().getMedalsDigest().size() > 0) {
					drawJustifiedText(font2, ysize/2 + textSpacing(), "You were awarded the following medals: ", Color.pink);
				for (String s : world.getPlayer().getMedalsDigest()) {
					drawJustifiedText(font2, ysize/2 + textSpacing(), s, Color.pink);
				}
				}
				// A qualifying score shows the name prompt and waits for nameEntered; otherwise
				// the view returns to Start after 5000 ticks.
				if (taulu.checkScores(world.getPlayer().getScore())) {
					drawJustifiedText(font2, ysize/2 + textSpacing(), "You made the Highscore table!", Color.pink);
					drawJustifiedText(font2, ysize/2 + textSpacing(), "Enter your name:", Color.pink);
					drawJustifiedText(font2, ysize/2 + textSpacing(), nimi, Color.pink);
					if (nameEntered) {
						// Must run before newGame, because checkHiScore reads the current player's
						// score.
						checkHiScore();
						nameEntered = false;
						views = "Hiscoretable";
						lastTime = Sys.getTime();
						delta = Sys.getTime() - lastTime;
						world.newGame();
					}
				} else if (delta > 5000) {
					lastTime = Sys.getTime();
					delta = Sys.getTime() - lastTime;
					world.setState("Playing");
					views = "Start";
					world.newGame();
				}
				GL11.glDisable(GL11.GL_BLEND);
				processKeyboard();
				Display.update();
			}
			
			if (views == "Hiscoretable") {
				GLSetupForText();
				font3.drawString(((xsize - font3.getWidth("Hiscores"))/2), 80, "Hiscores", Color.green);
				
				int j = 0;
				for (String s : taulu.getNames()) {
					// Names are stacked upward from y 600, 20 pixels apart and 100 pixels left of
					// center; the scores below use the same rows 100 pixels right, so they pair by
					// list index.
					font2.drawString((xsize - font2.getWidth(s))/2 - 100, 600 - j*20, s, Color.green);
					j++;
				}
				j = 0;
				for (int i : taulu.getScores()) {
					font2.drawString((xsize - font2.getWidth(i + ""))/2 +100, 600 - j*20, i + "", Color.green);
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
				delta = Sys.getTime() - lastTime;
				deltat += delta;
				laskuri++;
				drawUI();
				if (tacticalDisplay)
					tactDispl = tacticalDisplayColor();
				for (Entity e : world.getAll()) {
					// && binds tighter than ||, so an entity is drawn when it is drawable and not
					// destroyed, or whenever its type is "Havittaja".
					if (e.willBeDrawn && e.state != "Destroyed" || e.getType() == "Havittaja") {
						

						if (e.state == "Fading in" || e.state == "Fading out") {
							// Alpha comes from the entity's own delta over 3000: at delta 750 it
							// is 0.75 when fading out and 0.25 when fading in. The constant blend
							// alpha makes the whole entity translucent.
							float alpha = (3000.0f - e.delta)/3000.0f;
							if (e.state == "Fading in")
								alpha = 1.0f - alpha;
							GL11.glEnable(GL11.GL_BLEND);
							GL14.glBlendColor(0.0f, 0.0f, 0.0f, alpha);
							GL11.glBlendFunc(GL14.GL_CONSTANT_ALPHA, GL14.GL_ONE_MINUS_CONSTANT_ALPHA);
						}


						for (Atom a : e.getRep()) {
							// Material 0 ends the atom list, so no atom after the first 0 is
							// drawn.
							if (a.material == 0)
								break; // lopettaa kesken mik‰li ei jatkoa
							// A hit entity is drawn all red, overriding its material colors.
							if (e.state == "Hit")
								GL11.glColor3f(0.99f, 0.00f, 0.00f);
							else
								changeColor(a);

						float tx = (a.x_coord + e.middle.x);
						float ty = (a.y_coord + e.middle.y);
						float x1 = tx * zoomlevel;
						float y1 = ty * zoomlevel;
						// Ruudun reunan yli menev‰t atomit piirret‰‰n vastakkaiselle puolelle
						if (tx > world.getXsize() & e.tuleeSivusta == false)
							x1 = (tx - world.getXsize()) * zoomlevel;
						if (tx < 0 & e.tuleeSivusta == false)
							x1 = (tx + world.getXsize()) * zoomlevel;
						if (ty > world.getYsize())
							y1 = (ty - world.getYsize()) * zoomlevel;
						if (ty < 0)
							y1 = (ty + world.getYsize()) * zoomlevel;
						drawRectangle(x1, y1, x1 + zoomlevel, y1 + zoomlevel);
						lastTime = Sys.getTime();
					}
					// Blending is turned off after a fading entity so the next ones are drawn
					// opaque.
					if (e.state == "Fading in" || e.state == "Fading out") {
						GL11.glDisable(GL11.GL_BLEND);
					}
					}
					if (e.state == "Destroyed") {
						float vari = 0.0f;
						GL11.glColor3f(0.99f, vari, 0.00f);
						for (Atom a : e.getRep()) {
							// Destroyed entities fade over 5000 ticks of their delta, drawn
							// without wrapping; the green part is temperature/1000, so 500 gives
							// (0.99, 0.5, 0).
							float alpha = (5000.0f - e.delta)/5000.0f;
							GL14.glBlendColor(0.0f, 0.0f, 0.0f, alpha);
							GL11.glBlendFunc(GL14.GL_CONSTANT_ALPHA, GL14.GL_ONE_MINUS_CONSTANT_ALPHA);
							
							GL11.glEnable(GL11.GL_BLEND);
							
							float x1, y1;
							GL11.glColor3f(0.99f, a.temperature/1000.0f, 0.00f);
							x1 = (a.x_coord + e.middle.x) * zoomlevel;
							y1 = (a.y_coord + e.middle.y) * zoomlevel;
							drawRectangle(x1, y1, x1 + zoomlevel, y1 + zoomlevel);
							
							GL11.glColor3f(0.99f, a.temperature/3000.0f, 0.00f);
							GL11.glDisable(GL11.GL_BLEND);
						}
					}
				}
				// The frame is shown before Live advances the model, so the screen shows the state
				// from before this step.
				Display.update();
				world.Live();
				
				// The model signals the end of the game; the Game Over view takes over from the
				// next frame.
				if (world.getState() == "Game Over")
					views = "Game Over";
				
				processKeyboard();
				
			}
		}
		Display.destroy();
	}
	
	/**
	 * Checks the score again, stores it with the typed name, clears the buffer and rewrites the
	 * whole table file.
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

	public void drawCircle(int x, int y, int r) {
		// Fan centered on (x+10, y+10) with 30 rim points, one every 12 degrees at radius r.
		GL11.glBegin(GL11.GL_TRIANGLE_FAN);
		GL11.glVertex2f(x + 10, y + 10);
		for (int p = 0; p < 360; p += 12)
			GL11.glVertex2f(x + 10 + (float) Math.sin(Math.toRadians(p)) * r, y + 10 + (float) Math.cos(Math.toRadians(p)) * r);
		GL11.glEnd();
	}

	public void drawRectangle(float x1, float y1, float x2, float y2) {
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex2f(x1,y1);
		GL11.glVertex2f(x2,y1);
		GL11.glVertex2f(x2,y2);
		GL11.glVertex2f(x1,y2);
		GL11.glEnd();
	}

	public void drawHollowRectangle(float x1, float y1, float x2, float y2) {
		// Lines are drawn without blending, and blending is switched back on afterward.
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glBegin(GL11.GL_LINE_LOOP);
		GL11.glVertex2f(x1,y1);
		GL11.glVertex2f(x2,y1);
		GL11.glVertex2f(x2,y2);
		GL11.glVertex2f(x1,y2);
		GL11.glEnd();
		GL11.glEnable(GL11.GL_BLEND);
	}

	/**
	 * K‰sittelee n‰pp‰imistˆn syˆtteet nykyisen n‰kym‰n mukaan.
	 */
	public void processKeyboard() {
		// Escape is checked first and returns before any view handling.
		if (Keyboard.isKeyDown(Keyboard.KEY_ESCAPE)) {
			suljetaan = true;
			return;
		}
		// Name entry runs only while the score qualifies; the event loop stops once Return has set
		// nameEntered, and nameEntered is acted on by the next Game Over frame.
		if (views == "Game Over" && taulu.checkScores(world.getPlayer().getScore())) {
			// Nimen kirjoitus hiscore-taulukkoon
			while (Keyboard.next() && !nameEntered)
			{
				if (Keyboard.getEventKeyState())
				{
					// Backspace removes the last character; any other key appends its event
					// character while the name is under 15 characters.
					if (Keyboard.getEventKey() == Keyboard.KEY_BACK) {
						if (nimi.length() > 0)
							nimi = nimi.substring(0, nimi.length() - 1);
					}
					else {
						if (nimi.length() < 15)
							nimi = nimi + Keyboard.getEventCharacter();
					}
					// Strips anything isLetter rejects, so digits, spaces and modifier keys leave
					// no trace.
					nimi = CheckForLetters(nimi);
				}
			}
			// Return is polled after the event loop rather than read as an event.
			if (Keyboard.isKeyDown(Keyboard.KEY_RETURN)) {
				nameEntered = true;
			}
		}
		if (views == "Hiscoretable") {
			if (Keyboard.isKeyDown(Keyboard.KEY_SPACE)) {
				views = "Start";
			}
		}
		if (views == "Start") {
			if (Keyboard.isKeyDown(Keyboard.KEY_SPACE)) {
				views = "Game";
			}
			// Z on the title screen jumps to the hiscore table; the return below keeps Start from
			// reaching the Game handling.
			if (Keyboard.isKeyDown(Keyboard.KEY_Z)) {
				views = "Hiscoretable";
			}
			return;
		} else if (views == "Campaign") {

			while (Keyboard.next()) {
				if (Keyboard.getEventKeyState()) {
					if (Keyboard.getEventKey() == Keyboard.KEY_LEFT) {
						// Left steps to the next planet and wraps from the last index back to 0.
						if (currentPlanet == maailma.getPlanets().size() - 1)
							currentPlanet = 0;
						else
							currentPlanet++;
						current = (Planet) maailma.getPlanets().get(currentPlanet);
					}
				}
			}

		}

		if (views == "Game") {
			boolean shift = false;
			
			// The tactical display is on only while Left Control is held.
			if (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL))
				tacticalDisplay = true;
			else
				tacticalDisplay = false;
			
			// Polled keys act every frame while they are held. With Shift down, Left and Right
			// stop steering and become adjustment keys in the event loop.
			if (Keyboard.isKeyDown(Keyboard.KEY_UP)) {
				world.getPlayer().setUp();
			}

			// Shift vaihtaa vasemman ja oikean nuolen s‰‰tˆn‰pp‰imiksi
			if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT))
				shift = true;

			if (Keyboard.isKeyDown(Keyboard.KEY_DOWN)) {
				world.getPlayer().setDown();
			}

			if (Keyboard.isKeyDown(Keyboard.KEY_LEFT) && shift == false)
				world.getPlayer().setLeft();

			if (Keyboard.isKeyDown(Keyboard.KEY_RIGHT)
					&& shift == false)
				world.getPlayer().setRight();

			// X is polled, so a held key requests a powershot every frame; Z below is event based
			// and fires once per press.
			if (Keyboard.isKeyDown(Keyboard.KEY_X)) {
				world.getPlayer().setShoot2();
			}
			while (Keyboard.next()) {
				if (Keyboard.getEventKeyState())

				{
					// Reads as A, or Left together with Shift, because && binds tighter than ||.
					if (Keyboard.getEventKey() == Keyboard.KEY_A || Keyboard.getEventKey() == Keyboard.KEY_LEFT && shift) {
						world.getPlayer().adjustWeaponCharge();
					}
					if (Keyboard.getEventKey() == Keyboard.KEY_S || Keyboard.getEventKey() == Keyboard.KEY_RIGHT && shift) {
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
		}
	}

	private String nimi;

	/**
	 * Keeps only the characters that isLetter accepts, e.g. "ab1 c" becomes "abc".
	 */
	private String CheckForLetters(String nimi2) {
		String palautus = new String();
		for (char c : nimi2.toCharArray()) {
			if (isLetter(c))
				palautus += c;
		}
		return palautus;
	}

	/**
	 * Linear scan of the ASCII letters plus å, ä and ö in both cases.
	 */
	private boolean isLetter(char eventCharacter) {
		char[] kirjaimet = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j',
				'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x',
				'y', 'z',
				'å', 'ä', 'ö', 'A',
				'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
				'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y',
				'Z', 'Å',
				'Ä', 'Ö'};
		for (char f : kirjaimet)
			if (eventCharacter == f)
				return true;
		
		return false;
	}

	/**
	 * Palauttaa tekstin v‰rin sen mukaan kuinka vahvat suojat on
	 * @param bars
	 */
	public Color changeTextColor(int bars) {
		// With bars at 100 this gives green, at 60 yellow, and at 40 or below red.
		if (bars > 80)
			return Color.green;
		else if (bars > 40)
			return Color.yellow;
		else
			return Color.red;
	}
	
	/**
	 * Taktisen n‰ytˆn vilkkuva v‰ri
	 * @return Color
	 */
	public Color tacticalDisplayColor() {
		Color c = Color.lightGray;
		// Switches between the two grays on the parity of the player's delta, which makes the
		// overlay blink.
		if (world.getPlayer().delta % 2 != 0)
			c = Color.gray;
		return c;
	}

	/**
	 * Piirt‰‰ pelin k‰yttˆliittym‰n ja taktisen n‰ytˆn
	 */
	public void drawUI() {
		GLSetupForText();

		Player pl = world.getPlayer();
		font2.drawString(0, 0, pl.getMedalString(), Color.green);

		int t = pl.getWeaponRecharge();
		// Values other than 1, 2 or 3 draw no label.
		if (t == 1)
			font2.drawString(0, ysize - 16, "Wpns: Low", Color.white);
		if (t == 2)
			font2.drawString(0, ysize - 16, "Wpns: Med", Color.white);
		if (t == 3)
			font2.drawString(0, ysize - 16, "Wpns: High", Color.white);

		int k = pl.getThrusterRecharge();
		if (k == 1)
			font2.drawString(90, ysize - 16, "Spd: Low", Color.white);
		if (k == 2)
			font2.drawString(90, ysize - 16, "Spd: Med", Color.white);
		if (k == 3)
			font2.drawString(90, ysize - 16, "Spd: High", Color.white);

		// One bar per 60 shield points: 3000 shields give 50 bars, each 1 pixel right of the last
		// from x 210, and they are also drawn next to the ship while the tactical display is on.
		int p = pl.getShields()/60;
		font2.drawString(180, ysize - 16, "Shld", changeTextColor(p));
		for (int i = 0; i < p; i++) {
			font2.drawString(210 + i, ysize - 16, "|", changeTextColor(p));
			if (tacticalDisplay)
				font5.drawString(pl.middle.x*zoomlevel + i + 50, pl.middle.y*zoomlevel + 20, "|", tactDispl);
		}

		int s2 = pl.getShot2Amount();
		// Counts above 1000 are shown as ">1k".
		if (s2 > 1000)
			font2.drawString(330, ysize - 16, "Powershots: >1k", Color.pink);
		else
			font2.drawString(330, ysize - 16, "Powershots: " + s2, Color.pink);

		font2.drawString(475, ysize - 16, "Score: " + pl.getScore(),
				Color.orange);

		// Shows the next level number; when level is 4 the text reads "Level 5" and every fifth
		// level is announced as a bonus level.
		if (world.getState() == "Between levels") {
			drawJustifiedText(font2, ysize / 2, "Level "
					+ (world.getLevel() + 1), Color.pink);
			if ((world.getLevel() + 1) % 5 == 0) {
				drawJustifiedText(font2, ysize / 2 + 20, "Bonus level!",
						Color.pink);
			} else
				drawJustifiedText(font2, ysize / 2 + 20, "Get Ready!",
						Color.pink);
		
			if (!(pl.getNewMedals().isEmpty())) {
				int j = 60;
				drawJustifiedText(font2, ysize/2 + j, "You've been awarded a medal!", Color.pink);
				
				for (String tt : pl.getNewMedals()) {
					j += 20;
					drawJustifiedText(font2, ysize/2 + j, tt, Color.pink);
				}
			}
		}
		
		
		if (tacticalDisplay) {
			String per = "0%";
			// Accuracy is hits over shots fired: 30 of 40 gives 75%. With no shots fired it stays
			// "0%" and no division happens.
			if (pl.howManyFired > 0)
				per = ((int)((float)pl.howManyHits/(float)pl.howManyFired * 100)) + "%";
			font5.drawString(pl.middle.x*zoomlevel + 25, pl.middle.y*zoomlevel + 30, "Accur:" + per, tactDispl);
			font5.drawString(pl.middle.x*zoomlevel + 25, pl.middle.y*zoomlevel + 20, "Shld:", tactDispl);
		
			for (Entity e : world.getAll()) {
				// Marks moving enemies whose shields are 1000 or less, placing the bracket at
				// getRealMiddle offset by middle.
				if (e.state == "Moving" && e.type == "Enemy" && e.shields < 1001) {
					font5.drawString(e.middle.x*zoomlevel + 35, e.middle.y*zoomlevel + 5, "Shields low", tactDispl);
					float fx = (e.getRealMiddle().x + e.middle.x)* zoomlevel;
					float fy = (e.getRealMiddle().y + e.middle.y)* zoomlevel;
				font3.drawString( fx - 27, fy - 29, "[  ]", tactDispl);
				}
			}
		
		}
		
		// Blending is left off so the entity drawing that follows starts opaque.
		GL11.glDisable(GL11.GL_BLEND);
	}
}
