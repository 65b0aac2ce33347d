/*
 * Models the player's rocket. The input setters raise one-tick flags, and each Live call reads
 * those flags and then clears them. Live runs in this order: destroyed check, velocity update,
 * Chargings, chargeBattery, moveIt, and finally wrapping the position around the world borders.
 * Chargings has to run before chargeBattery because it fixes the recharge levels, the shield gain
 * and the speed that chargeBattery and the velocity step then use.
 */
package peli;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

//Rocket accelerates while a direction is held and slows down when it is released
public class Player extends Entity{
	private boolean left, right, up, down;
	private boolean shot, shot2;
	
	private ArrayList<String> medals;
	private ArrayList<String> newMedals;
	
	/**
	 * Counts for the current level only; checkForMedals reads them for accuracy and then resets
	 * both to zero.
	 */
	int howManyFired, howManyHits;
	
	private int shot2amount;
	private int thrusterRecharge, weaponRecharge;
	private boolean weaponCharge,thrusterCharge;
	private int shieldRecharge;
	private int score;
	
	public Player() {
		
	}
	
	public Player(int x,int y, Model world){
		this.current=0;
		this.world=world;
		this.speed=0.01f;
		this.xVector=0;
		this.yVector=0;
		
		this.xsize=world.getXsize();
		this.ysize=world.getYsize();
		
		this.zoomlevel=world.getZoomLevel();
		
		this.xborder=xsize;
		this.yborder=ysize;

		
		this.yAddDouble=0;
		this.xAddDouble=0;
		
		this.shot2amount=50;
		
		howManyHits = 0;
		howManyFired = 0;
		
		medals = new ArrayList<String>();
		newMedals = new ArrayList<String>();

		
		this.deadlyToPlayer=false;
		this.deadlyToEnemies=true;
		this.willBeDrawn=true;
		this.checkCollisions=true;
		this.isBullet=false;
		
		int[][] matrix = new int[][]{
						{0,0,0,4,0,0,0,},
						{0,0,0,4,0,0,0,},
						{0,0,4,4,4,0,0,},
						{0,0,4,4,4,0,0,},
						{0,4,4,4,4,4,0,},
						{0,4,4,4,4,4,0,},
						{4,4,4,4,4,4,4,},
						{4,4,4,4,4,4,4,},
						{0,4,4,4,4,4,0,},

		};


		// The atom count for the first frame is the number of nonzero matrix cells; this ship
		// shape has 43 of them. Only rep[0] is filled here.
		this.rep = new Atom[5][howManyNonZeros(matrix)];
		ArrayList<Atom> info = makeRepresentation(matrix);
		info.toArray(rep[0]);

		
		this.middle=new Point(x,y);
		this.type="Player";
		this.lastTime=Sys.getTime();
		this.fire=true;
		this.batteries=0;
		this.shields=15;
		thrusterCharge=false;
		weaponCharge=false;
		down=false; up=false; right=false; left=false;
		this.state="Playing";
		
		this.thrusterRecharge=1;
		this.weaponRecharge=1;
		
		this.xAddDouble=0;
		this.yAddDouble=0;
	}
	
	public void setRight(){
		right = true;
	}
	
	private void disperseAtoms(){
		// delta keeps growing while the ship is destroyed, because this branch returns before
		// lastTime is refreshed. The atoms jitter by up to one unit per axis for 5000 timer ticks,
		// and after that the game ends.
		if(delta < 5000){
			Random r = new Random();
			for(Atom a : rep[current]){
				if(r.nextBoolean())
					a.setX(a.getX()+r.nextInt(2));
				else a.setX(a.getX()-r.nextInt(2));
				
				if(r.nextBoolean())
					a.setY(a.getY()+r.nextInt(2));
				else a.setY(a.getY()-r.nextInt(2));
			}
			return;
		}
		for(String medal : medals){
			System.out.println(medal);
		}
		alive = false;
		world.setState("Game Over");
	}
	
	@Override
	public void Live(){	
		delta = Sys.getTime() - lastTime;	
		
		if(state=="Destroyed"){
			disperseAtoms();
			return;
		}
			
		
		// A hit state lasts only one tick before play resumes.
		if(state=="Hit") state ="Playing";
		
		// Holding a direction adds twice speed per tick. The check runs before the step, so the
		// vector can pass 10 by up to one step.
		if(left &&  xVector>-10) xVector=xVector-speed*2;
		if(right &&  xVector<10) xVector=xVector+ speed*2;
		if(up && yVector > -10) yVector=yVector-speed*2;
		if(down && yVector<10) yVector=yVector+speed*2;
		
		// With neither key of an axis held, the vector moves one speed step toward zero and snaps
		// to zero once it is within 0.02, so it cannot oscillate around zero.
		if(!left && !right){
			if(xVector>0){
				xVector = xVector-speed;
				if(xVector<0.02) {
					xVector=0;
				}
			}
			if(xVector<0){
				xVector=xVector+speed;
				if(xVector>-0.02) {
					xVector=0;
				}
			}
		}
		
		if(!up && !down){
			if(yVector >0){
				yVector=yVector-speed;
				if(yVector<0.02) {
					yVector=0;
				}
			}
			if(yVector<0){
				yVector = yVector+speed;
				if(yVector>-0.02) {
					yVector=0;
				}
			}
		}
		
		// Inputs must be re-sent every tick; a key that is not held this tick counts as released.
		down=false; up=false; right=false; left=false;
		
		Chargings();	
		chargeBattery();
		
		super.moveIt();	
		
		// The position wraps: for example, with xborder 800, x 805 becomes 5 and x -3 becomes 797.
		if(middle.getX()>=xborder) middle.x=middle.x-xborder;
		if(middle.getX()<0.0) middle.x=middle.x+xborder;
		if(middle.getY()>=yborder) middle.y=middle.y-yborder;
		if(middle.getY()<0.0)  middle.y=middle.y+yborder;
		
		lastTime=Sys.getTime();	
	}
	
	public int getShieldRecharge(){
		return shieldRecharge;
	}
	
	@Override
	public double getSpeed(){
		return speed;
	}
	
	public void setShoot(){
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
	
	public void chargeBattery(){
		// The charge keeps rising until it exceeds 30; firing needs more than 30 and then empties
		// it.
		if(batteries<=30) batteries=batteries+weaponRecharge;
		
		if(shot && batteries>30){
			batteries=0;
			world.addBullet(1);
			
			howManyFired++;
		}
		// The secondary shot uses up ammo and needs the same full charge. If both shots are
		// requested, the first one empties the battery, so the second waits.
		if(shot2 && shot2amount>0 && batteries>30){
			shot2amount--;
			batteries=0;
			world.addBullet(2);
		}
		
		if(shot) shot=false;
		if(shot2) shot2=false;
		
		// shieldRecharge can be negative, so shields may drain. Once shields reach zero or below,
		// the thrusters drop back to level 1.
		shields=shields+shieldRecharge;
		if(shields>6000) shields=6000;
		
		if(shields<=0) thrusterRecharge=1;
	}
	
	
	public int getBatteries(){
		return batteries;
	}
	
	@Override
	public int getShields(){
		return shields;
	}
	
	public void emptyBatteries(){
		batteries=0;
	}
	
	public void setUp(){
		up=true;
	}
	
	public void setShoot2(){
		shot2=true;
	}
	
	public void setDown(){
		down=true;
	}
	
	public void setLeft(){
		left=true;
	}
	
	public int getShot2Amount(){
		return shot2amount;
	}
	
	/**
	 * Weapon and thruster levels each cycle through 1, 2, 3 and back to 1. The shield gain is 4
	 * minus their sum: levels 1 and 1 give +2, while levels 3 and 3 give -2.
	 */
	public void Chargings(){
		if(weaponCharge){
			weaponRecharge++;
		}
		if(weaponRecharge>3){ 
			weaponRecharge=1;
		}
		if(thrusterCharge) thrusterRecharge++;
		if(thrusterRecharge>3) thrusterRecharge=1;

		shieldRecharge=4-(thrusterRecharge+weaponRecharge);
		
		thrusterCharge=false;
		weaponCharge=false;
		if(thrusterRecharge==1) speed=0.006f;
		if(thrusterRecharge==2) speed=0.014f;
		if(thrusterRecharge==3) speed=0.03f;
	}
		
	public void adjustWeaponCharge(){
		weaponCharge=true;
	}
	
	public void adjustThrusterCharge(){
		thrusterCharge=true;
	}

	public int getThrusterRecharge() {
		return thrusterRecharge;
	}

	public int getScore(){
		return score;
	}
	
	public void AddScore(int points){
		score = score + points;
	}
	
	public void checkForMedals(){
		newMedals.clear();
		if(howManyFired > 0){
			// For example, 9 hits from 10 shots gives 0.9, which earns the medal.
			if((float)howManyHits / (float)howManyFired >= 0.9f){
				newMedals.add("Awesome Accuracy!");
				AddMedal("Awesome Accuracy!");
			}
		}
		
		// Every fifth level grants a bonus medal, but only when the world reports the level as
		// fully cleared.
		if(world.getLevel()%5==0){
			if(!world.levelNotClear){
				newMedals.add("Bonus Clearance");
				AddMedal("Bonus Clearance");
			}
		}
		
		howManyHits=0;
		howManyFired=0;
	}
	
	private void AddMedal(String medal){
		if (!medals.isEmpty()){
			for (int k=0; k<medals.size(); k++){
				if(medals.get(k) == medal){ //a duplicate is inserted next to the existing entry
					medals.add(k,medal);
					return;
				}
			}
		}
		medals.add(medal);
	}
	
	public ArrayList<String> getMedals() {
		return medals;
	}
	
	public ArrayList<String> getNewMedals() {
		return newMedals;
	}
}
