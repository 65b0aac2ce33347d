/*
 * Models the player's ship as an entity whose velocity, position, weapons, shields and medals are
 * advanced once per frame by Live. Input setters raise one-frame flags that Live reads and then
 * clears, so they must be set again before each call. Live updates velocity, calls Chargings to
 * cycle recharge levels and derive speed and shield rate, then chargeBattery to fire through the
 * owning Model's addBullet, then moves and wraps around the screen edges. Once the state is
 * "Destroyed", Live only scatters atoms until five seconds pass and then ends the game through the
 * Model. The Model calls checkForMedals when a level is cleared; it awards medals from the shot
 * and hit counters and then resets them.
 */
package peli;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

/**
 * Pelaajan ohjaama entiteetti.
 *
 *
 */
public class Player extends Entity {

/**
 * Input flags for the current frame only; they are set by the setters and reset inside Live or
 * chargeBattery.
 */
private boolean left,right,up,down,shot,shot2;
private ArrayList<String> medals;
private ArrayList<String> newMedals;
private String medalString;
/**
 * Per-level counters: fired counts only primary shots from chargeBattery, while hits are raised by
 * the Model on Bullet1 collisions; checkForMedals zeroes both.
 */
int howManyFired,howManyHits;
/**
 * Secondary weapon ammo; it starts at 50, drops by one per secondary shot and grows by one per
 * primary-bullet hit through addShot2Amount.
 */
private int shot2amount;
/**
 * Thruster and weapon recharge levels cycle through 1..3; together they fix speed and
 * shieldRecharge.
 */
private int thrusterRecharge;
private int weaponRecharge;
private boolean weaponCharge,thrusterCharge;
private int shieldRecharge;
private int score;

	public Player(){}
	/**
	 * Builds the player from a prepared atom list; only frame 0 of rep is filled from it, and
	 * current stays 0.
	 */
	public Player(int x, int y, Model w, ArrayList<Atom> t){
		rep=new Atom[4][t.size()];
		t.toArray(rep[0]); current=0;
		world=w; 
		speed=0.01f; xVector=0; yVector=0;
		xsize=world.getXsize();
		ysize=world.getYsize();
		zoomlevel=world.getZoomLevel();
		xborder=xsize;yborder=ysize;
		yAddDouble=0;xAddDouble=0;
		shot2amount=50;
		howManyHits=0;howManyFired=0;
		medals = new ArrayList<String>();
		newMedals = new ArrayList<String>();
		medalString= new String();
		tuleeSivusta=false;
		deadlyToPlayer=false;
		deadlyToEnemies=true;
		willBeDrawn=true;
		checkCollisions=true;
		isBullet=false;
		middle = new Point(x,y); xx=x; yy=y;
		type="Player";
		lastTime=Sys.getTime(); 
		fire = true; batteries=0; shields = 15;
		thrusterCharge=false; weaponCharge=false;
		down=false;up=false;right=false;left=false;
		state="Playing";
		thrusterRecharge=1; weaponRecharge=1;
	}
	public Player(int x, int y, Model w){
		current=0;
		world=w; 
		speed=0.01f; 
		xVector=0; yVector=0;
		xsize=world.getXsize();
		ysize=world.getYsize();
		zoomlevel=world.getZoomLevel();
		xborder=xsize;yborder=ysize;
		yAddDouble=0;xAddDouble=0;
		shot2amount=50;
		howManyHits=0;howManyFired=0;
		medals = new ArrayList<String>();
		newMedals = new ArrayList<String>();
		tuleeSivusta=false;
		deadlyToPlayer=false;
		deadlyToEnemies=true;
		willBeDrawn=true;
		checkCollisions=true;
		isBullet=false;
		/* Pelaajan muodon neljä vaihetta; arvo on atomin materiaali, 0 on tyhjä */
		int[][] shape0 = {
		        {0, 0, 0, 4, 0, 0, 0},
		        {0, 0, 0, 4, 0, 0, 0},
		        {0, 0, 4, 4, 4, 0, 0},
		        {0, 0, 4, 4, 4, 0, 0},
		        {0, 4, 4, 4, 4, 4, 0},
		        {0, 4, 4, 4, 4, 4, 0},
		        {4, 4, 4, 4, 4, 4, 4},
		        {4, 4, 4, 4, 4, 4, 4},
		        {0, 4, 4, 4, 4, 4, 0}};
		// All four shapes share the same zero pattern, 37 non-zero cells each, so one row length
		// fits every frame and each toArray fills its row exactly.
		rep=new Atom[4][howManyNonZeros(shape0)];
		
		makeRepresentation(shape0).toArray(rep[0]);

		int[][] shape1 = {
		        {0, 0, 0, 4, 0, 0, 0},
		        {0, 0, 0, 4, 0, 0, 0},
		        {0, 0, 4, 4, 4, 0, 0},
		        {0, 0, 4, 4, 4, 0, 0},
		        {0, 4, 3, 3, 4, 4, 0},
		        {0, 3, 4, 4, 4, 4, 0},
		        {4, 4, 4, 4, 4, 4, 4},
		        {4, 4, 4, 4, 4, 3, 4},
		        {0, 4, 4, 3, 3, 4, 0}};
		makeRepresentation(shape1).toArray(rep[1]);
		
		int[][] shape2 = {
		        {0, 0, 0, 4, 0, 0, 0},
		        {0, 0, 0, 4, 0, 0, 0},
		        {0, 0, 4, 4, 4, 0, 0},
		        {0, 0, 4, 4, 4, 0, 0},
		        {0, 4, 3, 4, 4, 4, 0},
		        {0, 3, 4, 4, 4, 4, 0},
		        {4, 3, 4, 4, 4, 3, 4},
		        {4, 4, 4, 4, 4, 3, 4},
		        {0, 4, 4, 4, 3, 4, 0}};
		        makeRepresentation(shape2).toArray(rep[2]);
		
		int[][] shape3 = {
		        {0, 0, 0, 4, 0, 0, 0},
		        {0, 0, 0, 4, 0, 0, 0},
		        {0, 0, 4, 4, 4, 0, 0},
		        {0, 0, 4, 4, 4, 0, 0},
		        {0, 4, 4, 4, 4, 4, 0},
		        {0, 3, 4, 4, 4, 3, 0},
		        {4, 3, 4, 4, 4, 3, 4},
		        {4, 3, 4, 4, 4, 3, 4},
		        {0, 4, 4, 4, 4, 4, 0}};
				makeRepresentation(shape3).toArray(rep[3]);
		
		middle = new Point(x,y); xx=x; yy=y;
		type="Player";
		lastTime=Sys.getTime(); 
		fire = true; batteries=0; shields = 15;
		thrusterCharge=false; weaponCharge=false;
		down=false;up=false;right=false;left=false;
		state="Playing";
		thrusterRecharge=1; weaponRecharge=1;
	}
	
	public void setRight(){
		right=true;
	}
	/**
	 * While delta is under 5000 ms, each atom of the current frame moves by -1, 0 or +1 on both
	 * axes; after that the player dies and the Model is set to "Game Over".
	 */
	private void disperseAtoms(){
		if (delta<5000){
		Random r = new Random();
		for (Atom a:rep[current]){
			if(r.nextBoolean()){
				a.setX(a.getX()+r.nextInt(2));
			}
			else{
				a.setX(a.getX()-r.nextInt(2));
			}
			if(r.nextBoolean()){
				a.setY(a.getY()+r.nextInt(2));
			}
			else{
				a.setY(a.getY()-r.nextInt(2));
			}			
		}	
		}
		else {
			alive=false;
			world.setState("Game Over");
		}	
	}
	@Override
	public void Live() {
		// lastTime is refreshed only at the end of a full update, so in the Destroyed branch delta
		// keeps growing from the last normal frame, which lets disperseAtoms reach its 5000 ms
		// limit.
		delta=Sys.getTime()-lastTime;
		if (state=="Destroyed"){
			disperseAtoms();
			return;
		} else
		if (state=="Hit"){
			state="Playing";
		}
		
		// A held direction accelerates by twice speed per frame, capped near ±10.
		if (left==true&&xVector>-10){
			xVector-=speed*2;
		}
		if (right==true&&xVector<10){
			xVector+=speed*2;
		}
		if (up==true&&yVector>-10){
			yVector-=speed*2;
		}
		if (down==true&&yVector<10){
			yVector+=speed*2;
		}
		// Without horizontal input the velocity decays by speed each frame and snaps to zero once
		// it is within 0.02 of it.
		if (left==false&&right==false){
			if (xVector>0){
				xVector-=speed;
				if (xVector<0.02){
					xVector=0;
				}
			}
			if (xVector<0){
				xVector+=speed;
				if (xVector>-0.02){
					xVector=0;
				}
			}
		}
		if (up==false&&down==false){
			if (yVector>0){
				yVector-=speed;
				if (yVector<0.02){
					yVector=0;
				}
			}
			if (yVector<0){
				yVector+=speed;
				if (yVector>-0.02){
					yVector=0;
				}
			}
		}
		// The flags last one frame; callers must set them again before the next Live.
		down=false;
		up=false;
		right=false;
		left=false;
		// Chargings runs first so that the battery and shields use this frame's recharge levels.
		Chargings();
		chargeBattery();
		super.moveIt();
		// Shifts middle and xx/yy together by a full border so the ship reappears at the opposite
		// edge.
		if(middle.getX()>=xborder){middle.x-=xborder;xx-=xborder;}
		if(middle.getX()<=0){middle.x+=xborder;xx+=xborder;}
		if(middle.getY()>=yborder){middle.y-=yborder;yy-=yborder;}
		if(middle.getY()<=0){middle.y+=yborder;yy+=yborder;}
		lastTime=Sys.getTime();
	}
	
	/**
	 * Kilpien latausnopeus. 
	 * @return kilpien latausnopeus
	 */
	public int getShieldRecharge(){
		return shieldRecharge;
	}
	@Override
	public double getSpeed() {
		return speed;
	}
	public void setShoot() {
		shot=true;
		
	}
	public int getWeaponRecharge(){
		return weaponRecharge;
	}
	public int thrusterRecharge(){
		return thrusterRecharge;
	}
	public void addShot2Amount(){
		shot2amount++;
	}
	/**
	 * Lataa akkuja ja ampuu, jos akut ovat täynnä. Päivittää myös kilvet.
	 */
	public void chargeBattery() {
		// Batteries fill by weaponRecharge per frame while at most 30, and a shot needs more than
		// 30: from 0 that takes 31 frames at level 1, or 11 frames at level 3 (0, 3, ..., 33).
		if(batteries<=30){
			batteries=batteries+weaponRecharge;
		}
		if(shot&&batteries>30){
			batteries=0;
			world.addBullet(1);
			howManyFired++;
		}
		// Checked after the primary shot, so if both flags are set and the primary fires,
		// batteries are 0 and the secondary shot waits.
		if(shot2&&shot2amount>0&&batteries>30){
			shot2amount--;
			batteries=0;
			world.addBullet(2);
		}
		if(shot==true){
			shot=false;
		}
		if(shot2==true){
			shot2=false;
		}
		// shieldRecharge can be negative, so shields may drain; they are capped at 6000, and at
		// zero or below the thruster level drops back to 1.
		shields+=shieldRecharge;
		if (shields>6000){
			shields=6000;
		}
		if (shields<=0){
			thrusterRecharge=1;
		}
	}
	public int getBatteries(){
		return batteries;
	}
	@Override
	public int getShields(){
		return shields;
	}
	public void emptyBatteries(){ batteries=0;}
	public void setUp() {
		up=true;
	}
	public void setShoot2() {
		shot2=true;
	}
	public void setDown() {
		down=true;
	}
	public void setLeft() {
		left=true;
	}
	public int getShot2Amount(){
		return shot2amount;
	}
	/**
	 * Latausleveleitä. Kilpien latausnopeuteen vaikuttaa aseiden ja moottoreiden lataustasot.
	 * 
	 */
	public void Chargings()	{	
		if(weaponCharge==true){
			weaponRecharge++;
		}
		if(weaponRecharge>3){
			weaponRecharge=1;
		}
		if (thrusterCharge==true){
			thrusterRecharge++;
		}
		if(thrusterRecharge>3){
			thrusterRecharge=1;
		}
		// Each level runs 1..3, so shieldRecharge lies between 2 (both at 1) and -2 (both at 3);
		// for example, thruster 2 and weapon 1 give 1.
		shieldRecharge=4-(thrusterRecharge+weaponRecharge);
		thrusterCharge=false;
		weaponCharge=false;
		// Higher thruster levels trade shield recharge for speed: 0.006, 0.014 or 0.03.
		if(thrusterRecharge==1){
			speed=0.006f;
		}
		if(thrusterRecharge==2){
			speed=0.014f;
		}
		if(thrusterRecharge==3){
			speed=0.03f;
		}
	}
	public void adjustWeaponCharge() {
		weaponCharge=true;
	}
	public void adjustThrusterCharge() {
		thrusterCharge=true;
	}
	public int getThrusterRecharge(){
		return thrusterRecharge;
	}
	public int getScore() {
		return score;
	}
	public void AddScore(int i) {
		this.score = score+i;
	}
	public void checkForMedals() {
		newMedals.clear();
		// Skipped when nothing was fired, so a level without shots yields no ratio; hits can
		// outnumber shots because each Bullet1 collision counts, which gives the over-1.0 medal.
		if (howManyFired>0){
			if (((float)howManyHits/howManyFired>=0.9)&&((float)howManyHits/howManyFired<=1.0)){
				newMedals.add("Awesome Accuracy!");
				AddMedal("Awesome Accuracy!");
			}
			if (((float)howManyHits/howManyFired)>1.0){
				newMedals.add("Impossible Accuracy!");
				AddMedal("Impossible Accuracy!");
			}
		}
		// Every fifth level awards a bonus when levelNotClear is false.
		if (world.getLevel()%5==0&&world.levelNotClear==false){
			newMedals.add("Bonus Clearance");
			AddMedal("Bonus Clearance");
		}
		// Rebuilt from every medal earned so far, one symbol per medal in list order.
		medalString= new String();
		for (String s:medals){
			if(s=="Awesome Accuracy!"){
				medalString=medalString+"!";
			}
			if(s=="Bonus Clearance"){
				medalString=medalString+"#";
			}
			if(s=="Impossible Accuracy!"){
				medalString=medalString+ "$";
			}
		}
		// Resets the counters so that accuracy is judged level by level.
		howManyHits=0;howManyFired=0;
	}
	private void AddMedal(String string) {
		if (!medals.isEmpty()){
			for (int k=0;k<medals.size();k++){
				if(medals.get(k)==string){
					// Inserting before the first equal entry keeps equal medals adjacent, which
					// getMedalsDigest relies on to count runs; the names are string literals,
					// which Java interns, so == matches them.
					medals.add(k, string); 
					return;
				}
			}
		}
		medals.add(string);
	}
	
	public ArrayList<String> getMedals() {		
		return medals;
	}
	public String getMedalString(){
		return medalString;
	}
	/**
	 * Adjacent equal medals collapse into one entry: [A, B, B] gives "A" and "B * 2"; a single
	 * medal is named without " * 1".
	 */
	public ArrayList<String> getMedalsDigest(){
		ArrayList<String> palautus = new ArrayList<String>();
		String pal=new String();
		if(medals.size()>0){
		String medal=medals.get(0);
		int k=0;
		for (String s:medals){
			if(s==medal){
				k++;
			}
			if(s!=medal){
				pal=k>1 ? medal+" * "+k : medal;
				palautus.add(pal);
				medal=s;
				k=1;
			}
		}
		if (k> 1){
			pal=medal+" * "+k;
		} else {
			pal=medal;
		}	
		palautus.add(pal);
		} else{
			return palautus;
		}
		return palautus;
	}
	public ArrayList<String> getNewMedals() {
		return newMedals;
	}
	
}
