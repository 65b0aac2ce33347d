/*
 * Runs the game's LWJGL window: start() opens the display and loops once per frame, drawing
 * whichever screen the string `views` names (Start menu, Help, Hiscore table, Options, Campaign,
 * one- or two-player game, Game Over) and then reading input that may switch `views`. Boksi
 * rectangles are hit-tested against the mouse to drive the menus. Optiot holds the rebindable key
 * codes that the one-player game reads. The hiscore table is read from and written to the file
 * "hiscoretable" with Java object serialization. During play each frame is drawn from the Model,
 * shown, and only then is the Model advanced with Live().
 */
package peli;

import java.awt.Point;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;
import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;

/**
 * Owns the window, fonts, menu boxes, key bindings and hiscore table, and switches between screens
 * by assigning string literals to views.
 */
public class View {
	
	/**
	 * Game model built in the constructor with the same width, height and zoom; read for players,
	 * entities, level and game state.
	 */
	private Model world;
	/**
	 * The five fonts are assigned only in start(), after the display exists, so every text-drawing
	 * method depends on start() having run first.
	 */
	private TrueTypeFont font2;
	private TrueTypeFont font3;
	private TrueTypeFont font33;
	private TrueTypeFont font4;
	private TrueTypeFont font5;
	/**
	 * Signals that we're closing up for the night.
	 */
	private boolean suljetaan;
	/**
	 * Tells us what screen we display right now.
	 */
	String views;
	/**
	 * Text of the key typed while rebinding on the Options screen; null when no edit is pending,
	 * and the Options screen replaces null with a prompt before drawing.
	 */
	String option;

	/**
	 * Size of the x-axis in pixels.
	 */
	private int xsize;
	/**
	 * Size of the y-axis in pixels.
	 */
	private int ysize;
	/**
	 * Multiplies the graphics size as the PC screen resolutions are 
	 * from 1000 to 1200 in x and 700 to 1000 in y-axis, when the program 
	 * models operate in between 0 to 100 (basically is 10x smaller size).
	 * Zoom 10 makes the screen 1000 x 1000 when it's convent is 100x100.
	 */
	private int zoomlevel;
	
	
	/**
	 * Set in the constructor from the file or as a new table, so it is not null once construction
	 * ends.
	 */
	private Hiscoretable taulu;
	/**
	 * Name typed on the Game Over screen; kept to letters only and at most 15 characters, and
	 * cleared after it is stored.
	 */
	private String nimi;
	/** True once Enter has confirmed the name typed for the Hiscore table.*/
	boolean nameEntered;
	/**
	 * Set by clicking an Options row; while true, key events fill option and mouse hover no longer
	 * moves the row highlight.
	 */
	boolean changingOption = false;
	
	/**
	 * Reused for each hiscore write and closed right after writing.
	 */
	private ObjectOutputStream obj_out;
	
	/**
	 * Created only when Campaign is clicked, so the Campaign screen code runs only after that
	 * assignment.
	 */
	private Universe maailma;
	private Planet current;
	/**
	 * Index into maailma's planet list, advanced by the left cursor key on the Campaign screen.
	 */
	private int currentPlanet;
	
	/**
	 * Follow the control keys while held; the colors blink through tacticalDisplayColor() when the
	 * one-player display is shown.
	 */
	private boolean tacticalDisplay = false;
	private boolean tacticalDisplay2 = false;
	private Color tactDispl= Color.gray;
	private Color tactDispl2 = Color.gray;
	
	/**
	 * A labeled rectangle in window pixels, eka its top-left and toka its bottom-right corner,
	 * with y growing downward.
	 */
	public class Boksi{
		String nimi;
		Point eka;
		Point toka;
		boolean highlight;
		Boksi(String s,Point first,Point second){nimi=s;eka=first;toka=second;highlight=false;}
		
		/**
		 * Uses strict comparisons, so a point on the border misses: with eka.x 400 and toka.x 500,
		 * x = 400 clears the highlight.
		 */
		public void didItHitMe(int x, int y){
			if(x>eka.x && x<toka.x){
				if(y>eka.y && y<toka.y)
					highlight = true;
				else highlight = false;
			}else highlight = false;
		}
		
		public void changeName(String s){nimi=s;}
	}
	
	/**
	 * Key bindings as LWJGL key codes, plus one Optio row per action whose box label shows the key
	 * name.
	 */
	public class Optiot{
		int NORMALSHOT;
		int POWERSHOT;
		int UP;
		int DOWN;
		int LEFT;
		int RIGHT;
		int TGLDISPLAY;
		int CHGSPEED;
		int CHGWEAPON;
		int TGLQUICKCHANGE;
		int TOGGLEPAUSE;
		ArrayList<Optio> optiot;
		Optiot(int x,int y){
			// Rows start at y 100 and step 25 px, each 20 px tall with its key box at x 400..500;
			// the fifth row, LEFT, spans y 200..220.
			int xx = 0,yy=100;
			optiot = new ArrayList<Optio>();
			
			NORMALSHOT = Keyboard.KEY_Z;
			POWERSHOT = Keyboard.KEY_X;
			UP = Keyboard.KEY_UP;
			DOWN = Keyboard.KEY_DOWN;
			LEFT = Keyboard.KEY_LEFT;
			RIGHT = Keyboard.KEY_RIGHT;
			TGLDISPLAY = Keyboard.KEY_LCONTROL;
			CHGSPEED = Keyboard.KEY_A;
			CHGWEAPON = Keyboard.KEY_S;
			TGLQUICKCHANGE = Keyboard.KEY_LSHIFT;			
			TOGGLEPAUSE = Keyboard.KEY_P; 
			
			optiot.add(new Optio(NORMALSHOT,"Normal Shot",
					new Boksi(Keyboard.getKeyName(NORMALSHOT),new Point(xx + 400,yy),new Point(xx+500,yy + 20))));
			optiot.add(new Optio(POWERSHOT,"Power Shot",
					new Boksi(Keyboard.getKeyName(POWERSHOT),new Point(xx + 400,yy + 25),new Point(xx+500,yy + 45))));
			optiot.add(new Optio(UP,"Move Up",
					new Boksi(Keyboard.getKeyName(UP),new Point(xx + 400,yy + 50),new Point(xx+500, yy + 70))));
			optiot.add(new Optio(DOWN,"Move Down",
					new Boksi(Keyboard.getKeyName(DOWN),new Point(xx + 400,yy + 75),new Point(xx+500,yy + 95))));
			optiot.add(new Optio(LEFT,"Move Left",
					new Boksi(Keyboard.getKeyName(LEFT),new Point(xx + 400,yy + 100),new Point(xx+500,yy + 120))));
			optiot.add(new Optio(RIGHT,"Move Right",
					new Boksi(Keyboard.getKeyName(RIGHT),new Point(xx + 400,yy + 125),new Point(xx+500,yy + 145))));
			optiot.add(new Optio(TGLDISPLAY,"Tactical Display",
					new Boksi(Keyboard.getKeyName(TGLDISPLAY),new Point(xx + 400,yy + 150),new Point(xx+500,yy + 170))));
			optiot.add(new Optio(CHGSPEED,"Change Speed",
					new Boksi(Keyboard.getKeyName(CHGSPEED),new Point(xx + 400,yy + 175),new Point(xx+500,yy + 195))));
			optiot.add(new Optio(CHGWEAPON,"Change Weapon",
					new Boksi(Keyboard.getKeyName(CHGWEAPON),new Point(xx + 400,yy + 200),new Point(xx+500,yy + 220))));
			optiot.add(new Optio(TGLQUICKCHANGE,"Chargings Quick change",
					new Boksi(Keyboard.getKeyName(TGLQUICKCHANGE),new Point(xx + 400,yy + 225),new Point(xx+500,yy + 245))));
			optiot.add(new Optio(TOGGLEPAUSE,"Toggle Pause",
					new Boksi(Keyboard.getKeyName(TOGGLEPAUSE),new Point(xx + 400,yy + 250),new Point(xx+500,yy + 270))));		
		}
		
		/**
		 * True when a row whose label equals option, ignoring case, is not the highlighted one;
		 * the row being edited is skipped, so retyping its own key counts as no clash.
		 */
		public boolean checkCollisions(String option) {
			for(Optio o : optiot) if(o.box.nimi.equalsIgnoreCase(option) && !o.box.highlight) return true;
			return false;
		}

		/**
		 * Searches rows by current key code and returns that row's label, or a fixed fallback text
		 * when no row holds the code.
		 */
		public String getKeyName(int key) {
			for(Optio o : optiot) if(o.key == key) return o.box.nimi;
			return "No löydy";
		}

		/**
		 * Acts only on the first highlighted row: every binding field equal to that row's old code
		 * takes the new code, then the row's code, label and highlight are updated. The caller
		 * checks that key names a real key before calling.
		 */
		public void changeHighlightedOption(String key) {
			for(Optio o : optiot) if(o.box.highlight){
				if(o.key==NORMALSHOT) NORMALSHOT = Keyboard.getKeyIndex(key);
				if(o.key==POWERSHOT) POWERSHOT = Keyboard.getKeyIndex(key);
				if(o.key==UP) UP = Keyboard.getKeyIndex(key);
				if(o.key==DOWN) DOWN = Keyboard.getKeyIndex(key);
				if(o.key==LEFT) LEFT = Keyboard.getKeyIndex(key);
				if(o.key==RIGHT) RIGHT = Keyboard.getKeyIndex(key);
				if(o.key==TGLDISPLAY) TGLDISPLAY = Keyboard.getKeyIndex(key);
				if(o.key==CHGSPEED) CHGSPEED = Keyboard.getKeyIndex(key);
				if(o.key==CHGWEAPON) CHGWEAPON = Keyboard.getKeyIndex(key);
				if(o.key==TGLQUICKCHANGE) TGLQUICKCHANGE = Keyboard.getKeyIndex(key);
				if(o.key==TOGGLEPAUSE) TOGGLEPAUSE = Keyboard.getKeyIndex(key);
				o.key = Keyboard.getKeyIndex(key);
				o.box.nimi = Keyboard.getKeyName(o.key);
				o.box.highlight = false;
				return;
			}
		}
	}
	
	/**
	 * One rebindable action: its current key code, its display name and its clickable box.
	 */
	public class Optio{
		int key;
		String name;
		Boksi box;
		Optio(int k,String s,Boksi b){
			key=k;
			name = s;
			box = b;
		}
	}
	
	private Boksi onePlayer;
	private Boksi twoPlayer;
	private Boksi campaign;
	private Boksi help;
	private Boksi start;
	private Boksi hiscore;
	private Boksi options;
	private Optiot valinnat;
	/**
	 * Running offset for textSpacing(), reset to 0 on each Game Over frame.
	 */
	private int textSpacing;
	/**
	 * Frames counted during the last full second of a game screen.
	 */
	int fps;
	
	/**
	 * Source of the jitter in type 2 explosions.
	 */
	private Random rand;
	
	/**
	 * Constructor for View class. Width and height of the window and zoomlevel are needed.
	 * 
	 * @param xkoko
	 * @param ykoko
	 * @param zoom
	 */
	View(int xkoko,int ykoko,int zoom){
		world = new Model(xkoko,ykoko,zoom);
		valinnat = new Optiot(xkoko,ykoko);
		zoomlevel = zoom;
		xsize = xkoko;
		ysize = ykoko;
		views = "Start";
		rand = new Random();
		// Menu boxes fill the middle third of the width, 40 px tall at a 50 px pitch from y 450;
		// with xkoko 1000 they span x 333..666, since xkoko/3 is taken before doubling.
		onePlayer = new Boksi("Start 1 player game",new Point((xkoko/3),450),new Point(xkoko/3*2,490));
		twoPlayer = new Boksi("Start 2 player game",new Point((xkoko/3),500),new Point(xkoko/3*2,540));
		campaign =  new Boksi("Campaign",new Point(xkoko/3,550),new Point(xkoko/3*2,590));
		help =  new Boksi("Help",new Point(xkoko/3,600),new Point(xkoko/3*2,640));
		start = new Boksi("Back to Main Menu",new Point(xkoko/3,650),new Point(xkoko/3*2,690));
		hiscore = new Boksi("Hiscore Table",new Point(xkoko/3,700),new Point(xkoko/3*2,740));
		options = new Boksi("Options",new Point(xkoko/3,750),new Point(xkoko/3*2,790));
		
		// A missing file is ignored silently, other read errors are printed; if the file holds
		// some other object, taulu stays null.
		try {
			FileInputStream fileIn = new FileInputStream("hiscoretable");
			ObjectInputStream i = new ObjectInputStream(fileIn);
			Object o = i.readObject();
			i.close();
			if(o instanceof Hiscoretable) taulu = (Hiscoretable) o;			
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		// With nothing loaded an empty table is created and written at once, so the file exists on
		// later runs.
		if(taulu==null){
			taulu = new Hiscoretable();
			try {
				FileOutputStream fileOut = new FileOutputStream("hiscoretable");
				obj_out = new ObjectOutputStream(fileOut);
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
	 * Changes the drawing color according to Atom type.
	 * @param a
	 */
	public void changeColor(Atom a){		
		// White is set first, so any material outside 1..5 is drawn white.
		GL11.glColor3f(0.99f,0.99f,0.99f);
		if(a.material==1) GL11.glColor3f(0.99f,0.99f,0.99f);
		if(a.material==2) GL11.glColor3f(0.99f,0.54f,0.0f);
		if(a.material==3) GL11.glColor3f(0.99f,0.0f,0.99f);
		if(a.material==4) GL11.glColor3f(0.99f,0.99f,0.0f);
		if(a.material==5) GL11.glColor3f(0.99f,0.0f,0.0f);
	}
	
	/**
	 * Adds 20 before returning, so after a reset the first call gives 20 and the next 40.
	 */
	public int textSpacing(){return textSpacing+=20;}
	
	/**
	 * Changes the drawing color according to Atom temperature.
	 * @param a
	 */
	public void changeColorTemperature(Atom a){
		// Thresholds are tested from hottest down, so 80 gives orange; 30 or less leaves the
		// current color unchanged.
		if(a.temperature>100){GL11.glColor3f(0.99f,0.99f,0.0f);return;}
		if(a.temperature>70){GL11.glColor3f(0.99f,0.54f,0.0f);return;}
		if(a.temperature>30){GL11.glColor3f(0.99f,0.0f,0.0f);return;}
	}
	
	public void GLSetupForText(){
		// Clears the frame and turns on alpha blending, which the TrueTypeFont text drawing uses.
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	/**
	 * Input is read after the buffers swap, so a screen change made here is drawn from the next
	 * loop pass.
	 */
	public void processingAndUpdates(){
		drawStartUI();
		GL11.glDisable(GL11.GL_BLEND);
		Display.update();
		processKeyboard();
		processMouse();
	}
	
	public void drawJustifiedText(TrueTypeFont f, int y, String s, Color c){
		// Centers by width: xsize 1000 and text 200 wide start at x 400.
		f.drawString((xsize - f.getWidth(s))/2, y, s,c);
	}

	/**
	 * j is raised before use, so the first line sits one font height below y; x is ignored when
	 * justified.
	 */
	public void drawTextArray(TrueTypeFont f, ArrayList<String> ss, int x, int y, Color c, boolean justified){
		int j=0;
		for(String k : ss){
			j++;
			if(justified)drawJustifiedText(f,y+f.getHeight()*j,k,c);
			else drawText(f,x,y+f.getHeight()*j,k,c);
		}
	}
	
	/**
	 * Main drawing happens here.
	 * 
	 * @throws InterruptedException
	 */
	public void start() throws InterruptedException{
		// Without a display the program cannot draw, so failure ends the process.
		try{
			Display.setDisplayMode(new DisplayMode(xsize,ysize));
			Display.create();
		}
		catch (LWJGLException e){
			e.printStackTrace();
			System.exit(0);
		}
		GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        // Top 0 and bottom ysize give pixel coordinates with y growing downward, matching the
        // Boksi layout; this is why mouse y is flipped in processMouse().
        GL11.glOrtho(0,xsize,ysize,0,-1,1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        
        java.awt.Font awtFont2 = new java.awt.Font("Tahoma", java.awt.Font.BOLD, 13);
		font2 = new TrueTypeFont(awtFont2, false);
		
		java.awt.Font awtFont3 = new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 40);
		font3 = new TrueTypeFont(awtFont3, false);
		   
		java.awt.Font awtFont33 = new java.awt.Font("Tahoma", java.awt.Font.ITALIC, 30);
		font33 = new TrueTypeFont(awtFont33, false);
		
		java.awt.Font awtFont4 = new java.awt.Font("Tahoma", java.awt.Font.BOLD, 20);
		font4 = new TrueTypeFont(awtFont4, false);
		
		java.awt.Font awtFont5 = new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10);
		font5 = new TrueTypeFont(awtFont5, false);
		
		try {
			// A keyboard creation failure is only printed; the loop still runs.
			Keyboard.create();
		} catch (LWJGLException e1) {
			e1.printStackTrace();
		}
		
        // delta counts Sys.getTime() ticks since lastTime; laskuri counts frames for the fps
        // figure.
        long delta = 0;
        double laskuri = 0;
        long lastTime = Sys.getTime();
        
        while(!Display.isCloseRequested()&&!suljetaan){
        	delta = Sys.getTime()-lastTime;
        	
        	// Caps the loop at 60 frames per second.
        	Display.sync(60);
        	
        	// views is assigned only string literals, so these identity comparisons match them;
        	// the screen blocks are separate ifs, so a screen switched in one block is also
        	// handled by a later block in the same pass.
        	if(views=="Help"){
        		GLSetupForText();

        	    ArrayList<String> tt = new ArrayList<String>();
        	    
        	    tt.add("Welcome to your destruction!");        	    
        	    tt.add("Use cursor keys to move your ship.");
        		tt.add("Bring up tactical display with "+valinnat.getKeyName(valinnat.TGLDISPLAY)+",");
        	    tt.add("Shoot with '"+Keyboard.getKeyName(valinnat.NORMALSHOT)+"' and '"+Keyboard.getKeyName(valinnat.POWERSHOT)+"' keys for normal and supershots.");
        	    tt.add("Adjust your ships speed with '"+Keyboard.getKeyName(valinnat.CHGSPEED)+"'"+" key (or "+Keyboard.getKeyName(valinnat.TGLQUICKCHANGE)+" + "+Keyboard.getKeyName(valinnat.RIGHT)+"),");
        	    tt.add("and your weapons recharging rate with the '"+Keyboard.getKeyName(valinnat.CHGWEAPON)+"' key (or "+Keyboard.getKeyName(valinnat.TGLQUICKCHANGE)+" + "+Keyboard.getKeyName(valinnat.LEFT)+").");
        	    tt.add("Be careful not to drain your shields though!");
        	    tt.add("Powershots are faster and more powerful but limited in number,");
        	    tt.add("you get more powershots from successful hits from your normal shots.");
        	    tt.add("You can earn medals for outstanding achievements.");
        	    
        	    drawTextArray(font2,tt,0,220,Color.pink,true);
        	    
        		processingAndUpdates();
        	}
        	
        		// Title screen; pressing Space or clicking a box leaves it through
        		// processingAndUpdates().
        		if(views=="Start"){		
        			GLSetupForText();
        			
        			drawJustifiedText(font3,80,"Goldwingu2",Color.orange);
        			
        			drawJustifiedText(font33,120,"Episode1",Color.orange);
        			
        			drawJustifiedText(font4,160,"Means to End",Color.orange);
        			
        			drawJustifiedText(font5,200,"Conceived, designed and programmed by",Color.lightGray);
        			drawJustifiedText(font5,210,"Matti Esimerkki",Color.lightGray);
        					        			
        			processingAndUpdates();
        		} 
        		
        	// If the score qualifies, this waits for Enter (nameEntered) instead of the timer.
        	// Otherwise it returns to Start once delta exceeds 5000.
        	if(views=="Game Over"){
        		// The player's score decides the branch every frame, so a qualifying score waits
        		// on name entry and never on the timer.
        		GLSetupForText();
        		
        		textSpacing = 0;
        	    
        	    ArrayList<String> tt = new ArrayList<String>();
        	    
        	    tt.add("Game Over");        	    
        	    tt.add("Player 1, Your final score: "+world.getPlayer().getScore());
        	    if(world.getPlayer().getMedalsDigest().size()>0){
        	    	tt.add("You were awarded the following medals: ");
        	    	tt.addAll(world.getPlayer().getMedalsDigest());
        	    }
        	    if(taulu.checkScores(world.getPlayer().getScore())){
        	    	tt.add("You made the Highscore table!");
        	    	tt.add("Enter your name:");
        	    	tt.add(nimi);
        			
        	    	// nameEntered was set by processKeyboard() on an earlier frame; the name is
        	    	// stored, the flag cleared and the timer restarted before showing the table.
        	    	if(nameEntered){
        	    		checkHiScore();
        	    		nameEntered=false;
        	    		views="Hiscoretable";
        	    		lastTime = Sys.getTime();
        	    		delta = Sys.getTime()-lastTime;
        			}
        	    } else if(delta>5000){
        	    	// Resetting lastTime makes delta start near zero on the next screen; the model
        	    	// state is set back to Playing before returning to Start.
        	    	lastTime = Sys.getTime();
        	    	delta = Sys.getTime()-lastTime;
        	    	world.setState("Playing");
        			views="Start";
        		}
        	    
        	    drawTextArray(font2,tt,0,220,Color.pink,true);
        	    
        	    // Unlike processingAndUpdates(), the mouse is not read here, so menu boxes are not
        	    // hit-tested on this screen.
        	    GL11.glDisable(GL11.GL_BLEND);
        	    processKeyboard();
        	    Display.update();
        	}
        	
        	if(views=="Hiscoretable"){
        		GLSetupForText();
        		
        		String s = "Hiscores";
    			drawText(font2,(xsize-font2.getWidth(s))/2,80,s,Color.green);
        		
        		// Draw names
        		int j = 0;
        		// Names sit 100 px left of center and scores 100 px right, rows rising from y 600
        		// by 20 px, so the first entry is lowest; the third row is at y 560.
        		for(String k : taulu.getNames()){
        			drawText(font2,((xsize - font2.getWidth(k))/2)-100,600-(j*20),k,Color.green);
        			j++;
        		}
        		
        		// Draw received points
        		j = 0;
        		for(int k : taulu.getScores()){
        			drawText(font2,((xsize - font2.getWidth(""+k))/2)+100,600-(j*20),""+k,Color.green);
        			j++;
        		}
        		        		
        		processingAndUpdates();
        	}
        	
        	if(views=="Campaign"){
        		
        		// The universe is advanced before drawing, so each frame shows the state after
        		// this step.
        		maailma.Live();
        		
        		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        		
        		for(Planet p : maailma.getPlanets()){
        			// Planets are 20 px squares centered on place times zoom; with zoom 10 a
        			// planet at (30, 40) spans 290..310 by 390..410.
        			int x1 = p.xPlace * zoomlevel;
        			int y1 = p.yPlace * zoomlevel;
        			// Owners other than these three keep whatever color was set last.
        			if(p.getOwner()=="Player1") GL11.glColor3f(0.99f,0.99f,0.99f);
        			if(p.getOwner()=="None") GL11.glColor3f(0.5f,0.5f,0.5f);
        			if(p.getOwner()=="Enemy") GL11.glColor3f(0.99f,0.0f,0.0f);
        			drawRectangle(x1-10, y1-10, x1+10, y1+10);
        			// Blending is enabled only around the labels so the squares stay opaque.
        			GL11.glEnable(GL11.GL_BLEND);
        			drawText(font2,x1+10,y1,p.getName(),Color.white);
        			drawText(font2,x1+10,y1+15,""+p.productionPotential+"/"+(int)p.actualProduction,Color.white);
        			drawText(font2,x1+10,y1+30,""+p.fleetInOrbit.strength,Color.white);
        			GL11.glDisable(GL11.GL_BLEND);
        		}
        		Display.update();
        		processKeyboard();
        		processMouse();
        	}	
        	
        	if(views=="Options"){
        		GLSetupForText();
        		int j = 0;
        		// For the row being edited, a clash warning or the typed key replaces its box;
        		// every other row draws its normal box.
        		for(Optio o : valinnat.optiot){
        			if(option==null) option = "Push the key";
        			if(changingOption && o.box.highlight)
        				if(valinnat.checkCollisions(option))drawText(font2,o.box.eka.x,o.box.eka.y,"Key already in use!",Color.red);
        				else drawText(font2,o.box.eka.x,o.box.eka.y,option,Color.orange);
        			else
        				drawBoxes(o.box);
        			// The action label is a box shifted left of the key box: a key box at x
        			// 400..500 gives a label at x 100..300.
        			drawBoxes(new Boksi(valinnat.optiot.get(j).name,new Point(o.box.eka.x-300,o.box.eka.y),new Point(o.box.toka.x-200,o.box.toka.y)));
        			j++;
        		}
    	       
        		processingAndUpdates();
        	}

        	if(views=="Game" || views=="twoPlayer"){
        		
        	    delta = Sys.getTime()-lastTime;

        		// Frames are counted until delta reaches 1000, then stored in fps and lastTime
        		// reset, which restarts delta.
        		if(delta<1000){
            		laskuri++;
            	}else{		    
            			lastTime = Sys.getTime();
            			fps = (int)laskuri;
            			laskuri=0;
            		}
        		
            	drawUI();
            	
            	// The blink color is recomputed only while the tactical display is on.
            	if(tacticalDisplay) tactDispl = tacticalDisplayColor();
            	 
            	
            	for(Entity e : world.getAll()){
            		// Dont draw all the exploded pieces
            		if((e.willBeDrawn && e.state!="Destroyed")||e.getType()=="Havittaja"){
            			//Check if the ship is fading in or out
            			if(e.state=="Fading in"||e.state=="Fading out"){
            				// e.delta from 0 to 3000 makes fading-out alpha fall from 1 to 0, and
            				// fading in reverses it: delta 750 gives 0.75 out or 0.25 in, used as
            				// a constant blend factor.
            				float alpha = (float)(3000-e.delta)/3000;
            				
            				if(e.state=="Fading in") alpha = 1 - alpha;
            				
            				GL11.glEnable(GL11.GL_BLEND);
            				GL14.glBlendColor(0,0,0,alpha);
            				GL11.glBlendFunc(GL11.GL_CONSTANT_ALPHA, GL11.GL_ONE_MINUS_CONSTANT_ALPHA);
            				
            			}
            			for(Atom a : e.getRep()){
            				// Drawing of this entity stops at the first atom with material 0, so
            				// later atoms in its list are not drawn.
            				if(a.material==0) break;
            				if(e.state=="Hit") GL11.glColor3f(0.99f,0.0f,0.0f);
            				else changeColor(a);
            				
            				// Draw the drawable entities on the screen
            				float tx,ty;
            				// Atom offsets are relative to the entity's middle in model units;
            				// multiplying by zoomlevel gives pixels.
            				tx = a.x_coord+e.middle.x;
            				ty = a.y_coord+e.middle.y;
            				float x1 = tx * zoomlevel;
            				float y1 = ty * zoomlevel;
            				
            				// If x or y coordinates are reaching the outskirts of the screen, 
            				// take the part that is outside and
            				// translate to the screen in the opposite side
            				if(tx>world.getXsize() && !e.tuleeSivusta){
            					x1 = (tx - world.getXsize()) * zoomlevel;
            				}
            				if(tx<0 && !e.tuleeSivusta){
            					x1 = (tx + world.getXsize()) * zoomlevel;
            				}
            				if(ty>world.getYsize()){
            					y1 = (ty - world.getYsize()) * zoomlevel;
            				}
            				if(ty<0){
            					y1 = (ty + world.getYsize()) * zoomlevel;
            				}
            				// Each atom is a square one zoomlevel wide.
            				drawRectangle(x1, y1, x1+zoomlevel, y1+zoomlevel);
            			}
            			if(e.state=="Fading in"||e.state=="Fading out") GL11.glDisable(GL11.GL_BLEND);
            		}
            		//Draw exploded pieces
            		if(e.state=="Destroyed"){

            			for(Atom a : e.getRep()){
            				// Pieces fade over 5000 ticks of e.delta: delta 1000 gives alpha 0.8;
            				// they are drawn without wrapping.
            				float alpha = (float)(5000-e.delta)/5000;
            				
            				GL14.glBlendColor(0,0,0,alpha);
            				GL11.glBlendFunc(GL11.GL_CONSTANT_ALPHA, GL11.GL_ONE_MINUS_CONSTANT_ALPHA);
            				
            				GL11.glEnable(GL11.GL_BLEND);
            				// Green rises with temperature, so hotter pieces look more yellow:
            				// temperature 500 gives green 0.5.
            				GL11.glColor3f(0.99f,(float)a.temperature/1000,0.0f);
            				
            				// Draw the exploded pieces on the right place
            				// it goes as in fading out
            				float x1 = (a.x_coord + e.middle.x) * zoomlevel;
            				float y1 = (a.y_coord + e.middle.y) * zoomlevel;
            				
            				drawRectangle(x1, y1, x1+zoomlevel, y1+zoomlevel);
            				
            				if(e.explosionType==2){
            					// nextInt(3)-6 yields -6..-4, so the four extra quads are shifted
            					// up-left and slightly resized: xf -5 and yf -6 give a first quad
            					// from (x1-5, y1-5) to (x1+zoom-6, y1+zoom-6).
            					int xf = rand.nextInt(3)-6;
            					int yf = rand.nextInt(3)-6;
            					drawRectangle(x1+xf,y1+xf,x1+zoomlevel+yf,y1+zoomlevel+yf);
                				drawRectangle(x1+yf,y1+yf,x1+zoomlevel+xf,y1+zoomlevel+xf);
                				drawRectangle(x1+yf,y1+xf,x1+zoomlevel+yf,y1+zoomlevel+xf);
                				drawRectangle(x1+xf,y1+yf,x1+zoomlevel+xf,y1+zoomlevel+yf);
            				}
            				
            				GL11.glDisable(GL11.GL_BLEND);
            			}
            		}
            		
            	}
        			
        		// The frame is shown before the model advances, and a Game Over state found after
        		// Live() takes effect on the next pass.
        		Display.update();
        		world.Live();
           		if(world.getState()=="Game Over") views = "Game Over";
        		processKeyboard();
        	}
        }
        Display.destroy();
	}
	
	/**
	 * Rechecks that the score qualifies, inserts it under nimi, clears the name and rewrites the
	 * whole file.
	 */
	private void checkHiScore() {
		int score = world.getPlayer().getScore();
		if(taulu.checkScores(score)){
			taulu.putNewScore(score,nimi);
			nimi = "";
			try {
				FileOutputStream fileOut = new FileOutputStream("hiscoretable");
				obj_out = new ObjectOutputStream(fileOut);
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
	 * A triangle fan centered at (x+10, y+10) with 30 rim points, 12 degrees apart from 0 to 348.
	 */
	public void drawCircle(int x, int y, float r){
		GL11.glBegin(GL11.GL_TRIANGLE_FAN);
        
        GL11.glVertex2f(x+10, y+10);
        
        for (int p = 0; p < 360; p+=12) {
        	GL11.glVertex2f(x+10+(float)Math.sin(Math.toRadians(p))*r, y+10+(float)Math.cos(Math.toRadians(p))*r);
        }
          
        GL11.glEnd();
	}

	/**
	 * Corners are given in order around the rectangle, as GL_QUADS expects.
	 */
	public void drawRectangle(float x1, float y1, float x2, float y2){
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex2f(x1, y1);
		GL11.glVertex2f(x2, y1);
		GL11.glVertex2f(x2, y2);
		GL11.glVertex2f(x1, y2);
		GL11.glEnd();
	}
	
	/**
	 * Blending is always enabled on return, whatever its state on entry.
	 */
	public void drawHollowRectangle(float x1, float y1, float x2, float y2){
        GL11.glDisable(GL11.GL_BLEND);
		GL11.glBegin(GL11.GL_LINE_LOOP);
		GL11.glVertex2f(x1, y1);
		GL11.glVertex2f(x2, y1);
		GL11.glVertex2f(x2, y2);
		GL11.glVertex2f(x1, y2);
		GL11.glEnd();
        GL11.glEnable(GL11.GL_BLEND);
	}
	
	/**
	 * Input is handled per screen; several screens mix held-key polling with queued key events.
	 */
	public void processKeyboard(){
		// Only when we're changing options
		if(views=="Options" && changingOption){
			while (Keyboard.next()) {
		    	// Enter applies the edit only when option is exactly one character that names a key
		    	// no other option holds. Any other text leaves the binding unchanged.
		    	if(Keyboard.isKeyDown(Keyboard.KEY_RETURN)){
		    		// Example: typed "Q" is one character, names a key and is unused, so the
		    		// highlighted row is rebound to Q; a blank from a non-printing key has length
		    		// 0 and is rejected.
		    		if(option.length()==1 && Keyboard.getKeyIndex(option)!=Keyboard.KEY_NONE && !valinnat.checkCollisions(option)) valinnat.changeHighlightedOption(option);
		    		changingOption = false;
		    		option = null;
		    	} else if(Keyboard.isKeyDown(Keyboard.KEY_ESCAPE)){
		    		changingOption = false;
		    	} else if (Keyboard.getEventKeyState()) {
		    		// The typed character is trimmed and uppercased to match key names such as
		    		// "Z".
		    		option = ""+Keyboard.getEventCharacter();
		        	option = option.trim();
		        	option = option.toUpperCase();
		        }
		    }        	
		}		
		
		
		// Only when we get to enter our name to Hiscore table
		 
		if(views=="Game Over" &&taulu.checkScores(world.getPlayer().getScore())){
			// Stops reading events once nameEntered is set. The name is capped at 15 characters, and after
			// each key press non-letters are stripped, so a typed digit is added and then removed.
			while (Keyboard.next() && !nameEntered) {
		        if (Keyboard.getEventKeyState()) {
		        	// Backspace removes the last character; each other key press adds its
		        	// character while the name is shorter than 15.
		        	if (Keyboard.getEventKey() == Keyboard.KEY_BACK && this.nimi.length()>0) {
		        		this.nimi = nimi.substring(0, nimi.length()-1);
		        	} else if(this.nimi.length()<15) {
		        		this.nimi = nimi+Keyboard.getEventCharacter();
		        	}
		        	this.nimi = CheckForLetters(this.nimi);
		        }
		    }
			
			// The Enter character itself is not a letter, so CheckForLetters() strips it from the
			// name.
			if(Keyboard.isKeyDown(Keyboard.KEY_RETURN)) nameEntered=true;
		}
		
		if(views=="Start"){
			// Space starts a one-player game; the return skips every later section while on Start.
			if(Keyboard.isKeyDown(Keyboard.KEY_SPACE)){ views="Game";world.newGame("Game");}
			return;
		}
		if(views=="Campaign"){
			while (Keyboard.next()) {
		        if (Keyboard.getEventKeyState()) {
		        	// If left cursor key is pressed
		        	if (Keyboard.getEventKey() == Keyboard.KEY_LEFT){
		        		// Left steps forward through the planets and wraps from the last index
		        		// back to 0.
		        		if(currentPlanet==maailma.getPlanets().size()-1) currentPlanet=0;
		        		else currentPlanet++;
		        		current = maailma.getPlanets().get(currentPlanet);
		        	}
		        }
			}
		}
		
		// Held keys are polled each frame for movement and power shots; one-shot actions come from
		// press events. Holding the quick-change key blocks left and right movement and makes
		// their presses change charge rates instead.
		if(views=="Game"){
			boolean shift=false;
			if(Keyboard.isKeyDown(valinnat.TGLDISPLAY)) tacticalDisplay=true;
			else tacticalDisplay=false;
			if(Keyboard.isKeyDown(valinnat.UP)) world.getPlayer().setUp();
	    	if(Keyboard.isKeyDown(valinnat.DOWN)) world.getPlayer().setDown();
	    	if(Keyboard.isKeyDown(valinnat.TGLQUICKCHANGE)) shift = true;
	    	if(Keyboard.isKeyDown(valinnat.LEFT) && !shift) world.getPlayer().setLeft();
	    	if(Keyboard.isKeyDown(valinnat.RIGHT) && !shift) world.getPlayer().setRight();
	    	if(Keyboard.isKeyDown(valinnat.POWERSHOT)) world.getPlayer().setShoot2();
			while (Keyboard.next()) {
		        if (Keyboard.getEventKeyState()) {
		        	if (Keyboard.getEventKey() == valinnat.CHGWEAPON || (Keyboard.getEventKey() == valinnat.LEFT && shift))
		        		world.getPlayer().adjustWeaponCharge();
		        	if (Keyboard.getEventKey() == valinnat.CHGSPEED || (Keyboard.getEventKey() == valinnat.RIGHT && shift))
		        		world.getPlayer().adjustThrusterCharge();
		        	if (Keyboard.getEventKey() == valinnat.NORMALSHOT)  {
		        		world.getPlayer().setShoot();
		        	}
		        	if (Keyboard.getEventKey() == valinnat.TOGGLEPAUSE) world.togglePause();
		        }
		    }
		}
		
		// Two-player keys are fixed and ignore Optiot: player 1 uses WASD, G, H, left Shift and
		// left Ctrl; player 2 uses the arrows, K, L, right Shift and right Ctrl.
		if(views=="twoPlayer"){
			
			boolean shift = false,shift2=false;
			if(Keyboard.isKeyDown(Keyboard.KEY_LCONTROL)) tacticalDisplay=true;
			else tacticalDisplay=false;
			if(Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) tacticalDisplay2=true;
			else tacticalDisplay2=false;
			if(Keyboard.isKeyDown(Keyboard.KEY_UP)) world.getPlayer2().setUp();
	    	if(Keyboard.isKeyDown(Keyboard.KEY_DOWN)) world.getPlayer2().setDown();
	    	if(Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) shift = true;
	    	if(Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) shift2 = true;
	    	if(Keyboard.isKeyDown(Keyboard.KEY_LEFT) && !shift2) world.getPlayer2().setLeft();
	    	if(Keyboard.isKeyDown(Keyboard.KEY_RIGHT) && !shift2) world.getPlayer2().setRight();
	    	if(Keyboard.isKeyDown(Keyboard.KEY_W)) world.getPlayer().setUp();
	    	if(Keyboard.isKeyDown(Keyboard.KEY_S)) world.getPlayer().setDown();
	    	if(Keyboard.isKeyDown(Keyboard.KEY_A) && !shift) world.getPlayer().setLeft();
	    	if(Keyboard.isKeyDown(Keyboard.KEY_D) && !shift) world.getPlayer().setRight();
	    	if(Keyboard.isKeyDown(Keyboard.KEY_H)) world.getPlayer().setShoot2();
	    	if(Keyboard.isKeyDown(Keyboard.KEY_L)) world.getPlayer2().setShoot2();
			while (Keyboard.next()) {
		        if (Keyboard.getEventKeyState()) {
		        	if (Keyboard.getEventKey() == Keyboard.KEY_A && shift)
		        		world.getPlayer().adjustWeaponCharge();
		        	if (Keyboard.getEventKey() == Keyboard.KEY_D && shift)
		        		world.getPlayer().adjustThrusterCharge();
		        	if (Keyboard.getEventKey() == Keyboard.KEY_G) world.getPlayer().setShoot();
		        	if (Keyboard.getEventKey() == Keyboard.KEY_LEFT && shift2)
		        		world.getPlayer2().adjustWeaponCharge();
		        	if (Keyboard.getEventKey() == Keyboard.KEY_RIGHT && shift2)
		        		world.getPlayer2().adjustThrusterCharge();
		        	if (Keyboard.getEventKey() == Keyboard.KEY_K) world.getPlayer2().setShoot();
		        	if (Keyboard.getEventKey() == Keyboard.KEY_P) world.togglePause();
		        }
		    }
		}
	}
	
	/**
	 * Keeps only the characters isLetter() accepts: "Ab3" becomes "Ab".
	 */
	private String CheckForLetters(String nimi2) {
		String palautus = new String();
		for(char c : nimi2.toCharArray()) if(isLetter(c))palautus+=c; 
		return palautus;
	}

	/**
	 * Accepts the 26 ASCII letters plus three extra letters, in both cases.
	 */
	private boolean isLetter(char eventCharacter) {
		char[] kirjaimet = new char[]{'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z','å','ä','ö',
		                              'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z','Å','Ä','Ö'};
		for(char f : kirjaimet) if(eventCharacter==f) return true;
			
		return false;
	}
	
    /**
     * Above 80 bars is green, 41..80 yellow, otherwise red; shields 3000 give 50 bars and yellow.
     */
    public Color changeTextColor(int bars){
    	if(bars>80) return Color.green;
		if(bars>40) return Color.yellow;
		
		return Color.red;
	}
    
    public Color tacticalDisplayColor(){
    	Color c = Color.lightGray;
    	// Switches shade with the parity of the player's delta, which makes the tactical display
    	// blink.
    	if(world.getPlayer().delta%2!=0) c = Color.gray;
    	return c;
    }
    
    
	public void drawText(TrueTypeFont f, float x, float y, String s, Color c){
		f.drawString(x,y,s,c);
	}
	
	/**
	 * Draws the boxes which are presented on the Start UI
	 * @param b
	 */
	public void drawBoxes(Boksi b){
		// The box is filled with blending off, then the label is centered in it: a box 333 wide
		// with text 133 wide places the text 100 px in.
		GL11.glDisable(GL11.GL_BLEND);
		 
        if(b.highlight)GL11.glColor3f(0.99f,0.0f,0.99f);
    	else GL11.glColor3f(0.0f,0.0f,0.99f);
	    drawRectangle(b.eka.x,b.eka.y,b.toka.x,b.toka.y);
	    GL11.glEnable(GL11.GL_BLEND);
	    drawText(font2,b.eka.x + ((b.toka.x - b.eka.x - font2.getWidth(b.nimi))/2),b.eka.y + ((b.toka.y - b.eka.y - font2.getHeight())/2),b.nimi,Color.white);
	}
	
	//Draw the starting UI
	public void drawStartUI(){
		// The start box serves as the Back button on Help, Hiscore table and Options.
		if(views=="Start"){
			drawBoxes(onePlayer);
			drawBoxes(twoPlayer);
			drawBoxes(campaign);
			drawBoxes(help);
			drawBoxes(hiscore);
			drawBoxes(options);
		}
		
		if(views=="Help" || views=="Hiscoretable" || views=="Options")
			drawBoxes(start);


	}
	
	/**
	 * Processes mouse input for the Start UI
	 */
	public void processMouse(){
		// LWJGL reports mouse y from the bottom, so it is flipped to the window's downward y;
		// every menu box is hit-tested on each call, but clicks act only on the current screen.
		onePlayer.didItHitMe(Mouse.getX(),ysize-Mouse.getY());
		twoPlayer.didItHitMe(Mouse.getX(),ysize-Mouse.getY());
		campaign.didItHitMe(Mouse.getX(),ysize-Mouse.getY());
		help.didItHitMe(Mouse.getX(),ysize-Mouse.getY());
		hiscore.didItHitMe(Mouse.getX(),ysize-Mouse.getY());
		start.didItHitMe(Mouse.getX(),ysize-Mouse.getY());
		options.didItHitMe(Mouse.getX(),ysize-Mouse.getY());
		if(views=="Start"){
			if(onePlayer.highlight)if(Mouse.isButtonDown(0)){views="Game";world.newGame("Game");}
			if(twoPlayer.highlight)if(Mouse.isButtonDown(0)){views="twoPlayer";world.newGame("twoPlayer");}
			if(campaign.highlight)if(Mouse.isButtonDown(0)){maailma=new Universe();views="Campaign";}
			if(help.highlight)if(Mouse.isButtonDown(0))views="Help";
			if(hiscore.highlight)if(Mouse.isButtonDown(0))views="Hiscoretable";
			if(options.highlight)if(Mouse.isButtonDown(0))views="Options";
		} else if (views=="Help"){
			if(start.highlight)if(Mouse.isButtonDown(0)){views="Start";}
		} else if (views=="Hiscoretable"){
			if(start.highlight)if(Mouse.isButtonDown(0)){views="Start";}
		} else if (views=="Options"){
			for(Optio o : valinnat.optiot) {
				// Hover stops moving the highlight during an edit, so the row being changed stays
				// selected.
				if(!changingOption) o.box.didItHitMe(Mouse.getX(),ysize-Mouse.getY());
				if(o.box.highlight)if(Mouse.isButtonDown(0)){changingOption=true;}
			}
			// Leaving Options also ends any pending edit.
			if(start.highlight)if(Mouse.isButtonDown(0)){views="Start";
			if(changingOption) changingOption = false;}
		}
	}
	
	/**
	 * Draws the in-game UI.
	 */
	public void drawUI(){
		// Player 1's status line is drawn at ysize-16 with medals above it; player 2's is drawn at
		// the top.
		GLSetupForText();
		// Draw the UI for player 1
		Player pl = world.getPlayer();
		// Bonus stars
		
        font2.drawString(0,ysize-32, pl.getMedalString(), Color.green);
        
        int t = pl.getWeaponRecharge();
			if(t==1) drawText(font2,0,ysize-16,"Wpns: Low",Color.white);
			if(t==2) drawText(font2,0,ysize-16,"Wpns: Med",Color.white);
			if(t==3) drawText(font2,0,ysize-16,"Wpns: High",Color.white);
		int k = pl.getThrusterRecharge();
			if(k==1) drawText(font2,90,ysize-16,"Spd: Low",Color.white);
			if(k==2) drawText(font2,90,ysize-16,"Spd: Med",Color.white);
			if(k==3) drawText(font2,90,ysize-16,"Spd: High",Color.white);
		
		// One bar per 60 shield points, drawn 1 px apart, so p bars cover p pixels.
		int p = pl.getShields()/60;
			drawText(font2,180,ysize-16,"Shld",changeTextColor(p));
			for(int i=0;i<p;i++){
				drawText(font2,210+i,ysize-16,"|",changeTextColor(p));
				if(tacticalDisplay) drawText(font5,pl.middle.x * zoomlevel + i + 50,pl.middle.y * zoomlevel + 20,"|",tactDispl);
			}
		
		int s2 = pl.getShot2Amount();
			// Counts above 1000 are shown as ">1k".
			if(s2>1000){
				drawText(font2,330,ysize-16,"Powershots: >1k",Color.pink);
			} else {
				drawText(font2,330,ysize-16,"Powershots: "+s2,Color.pink);
			}
		drawText(font2,475,ysize-16,"Score: "+pl.getScore(),Color.orange);
		
		if(world.getState()=="Between levels"){
	    	// The level shown is one above getLevel(), and every fifth such level is a bonus:
	    	// level 4 shows "Level 5" and "Bonus level!".
	    	drawJustifiedText(font2,ysize/2,"Level "+(world.getLevel()+1),Color.pink);
	    	if((world.getLevel()+1)%5==0) drawJustifiedText(font2,ysize/2+20,"Bonus level!",Color.pink);
	    	else drawJustifiedText(font2,ysize/2+20,"Get Ready!",Color.pink);
	    	int j = 60;
	    	if(!pl.getNewMedals().isEmpty()){
	    		drawJustifiedText(font2,ysize/2+j,"You've been awarded a medal!",Color.pink);
	    		// j is raised before each use, so medals start 80 px below center and step 20 px.
	    		for(String tt : pl.getNewMedals()) drawJustifiedText(font2,ysize/2+(j+=20),tt,Color.pink);
	    	}
		}
			
		// Executed only when tacticalDisplay in ON
		if(tacticalDisplay){
			String per = "0%";
			// Integer percent of hits over shots: 7 of 9 gives 77%; with nothing fired it stays
			// 0%.
			if(pl.howManyFired>0) per = (int)((float)pl.howManyHits / pl.howManyFired * 100)+"%";
			drawText(font5,pl.middle.x * zoomlevel + 25,pl.middle.y * zoomlevel + 30,"Accur:"+per,tactDispl);
			drawText(font5,pl.middle.x * zoomlevel + 25,pl.middle.y * zoomlevel + 20,"Shld:",tactDispl);
			for(Entity e : world.getAll()){
				// Only moving enemies with shields of 1000 or less get the warning text and
				// bracket.
				if(e.state=="Moving"&&e.type=="Enemy"&&e.shields<1001){
					drawText(font5,e.middle.x * zoomlevel + 35,e.middle.y * zoomlevel + 5,"Shields low",tactDispl);
					float fx = (e.getRealMiddle().x + e.middle.x)*zoomlevel;
					float fy = (e.getRealMiddle().y + e.middle.y)*zoomlevel;
					drawText(font3,fx-27,fy-29,"[  ]",tactDispl);
				}
			}			
		}
			
		// Draw UI for player 2
		if(views=="twoPlayer"){
			Player pl2 = world.getPlayer2();
			t = pl2.getWeaponRecharge();
				if(t==1) drawText(font2,0,0,"Wpns: Low",Color.gray);
				if(t==2) drawText(font2,0,0,"Wpns: Med",Color.gray);
				if(t==3) drawText(font2,0,0,"Wpns: High",Color.gray);
			k = pl2.getThrusterRecharge();
				if(k==1) drawText(font2,90,0,"Spd: Low",Color.gray);
				if(k==2) drawText(font2,90,0,"Spd: Med",Color.gray);
				if(k==3) drawText(font2,90,0,"Spd: High",Color.gray);
			
			p = pl2.getShields()/60;
				drawText(font2,180,0,"Shld",changeTextColor(p));
				for(int i=0;i<p;i++){
					drawText(font2,210+i,0,"|",changeTextColor(p));
					if(tacticalDisplay2) drawText(font5,pl2.middle.x * zoomlevel + i + 50,pl2.middle.y * zoomlevel + 20,"|",tactDispl2);
				}
			
			s2 = pl2.getShot2Amount();
				if(s2>1000){
					drawText(font2,330,0,"Powershots: >1k",Color.pink);
				} else {
					drawText(font2,330,0,"Powershots: "+s2,Color.pink);
				}
			drawText(font2,475,0,"Score: "+pl2.getScore(),Color.orange);
			
			if(world.getState()=="Between levels"){
			}
			
			// Executed only when tacticalDisplay in ON
			if(tacticalDisplay2){
				String per = "0%";
				if(pl2.howManyFired>0) per = (int)((float)pl2.howManyHits / pl2.howManyFired * 100)+"%";
				drawText(font5,pl2.middle.x * zoomlevel + 25,pl2.middle.y * zoomlevel + 30,"Accur:"+per,tactDispl2);
				drawText(font5,pl2.middle.x * zoomlevel + 25,pl2.middle.y * zoomlevel + 20,"Shld:",tactDispl2);
			}
		}
        // Blending is turned off so following solid shapes are drawn opaque.
        GL11.glDisable(GL11.GL_BLEND);
	}
}
