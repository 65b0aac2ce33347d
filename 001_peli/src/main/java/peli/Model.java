package peli;

import java.awt.Point;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Random;
import java.util.Scanner;

import org.lwjgl.Sys;

/**
 * Malli. Hoitaa kaiken pelin mekaniikan ja for-loopin.
 * 
 *
 */
public class Model {

	/**
	 * ArrayList pelaajan representaatiolle.
	 */
	private ArrayList<Atom> playerAtoms;
	/**
	 * Kuinka monta vihollista on vielä jäljellä
	 */
	private int numberOfEnemies;
	/**
	 * Tason järjestysnumero
	 */
	private int level;
	/**
	 * Pelin tila.
	 */
	private String state;
	/**
	 * Peli sisältö, eli viholliset, jotka on määritelty {@link peli.Level },
	 * taulukkomuodossa. Jokainen alkio palaa yhtä tasoa joka oli määritelty
	 *  @see peli.Level
	 */
	private Level taso;
	/**
	 * Aika tälle metodikerralle
	 */
	private long lastTime;
	/**
	 * Millisekunteja edellisestä metodikerrasta
	 * @see peli.Model#lastTime
	 */
	private long delta;
	/**
	 * Aika ms
	 */
	long time;
	/**
	 * Rivimuuuttuja
	 */
	int rivi;
	/**
	 * Peliruudun leveys atomeina
	 */
	private int xsize;
	/**
	 * Peliruudun korkeus atomeina
	 */
	private int ysize;
	/**
	 * Atomin leveys ja korkeus
	 */
	private int zoomlevel;
	/**
	 * Onko peli pysäytetty
	 */
	private boolean pause;
	/**
	 * Onko leveli clear
	 */
	public boolean levelNotClear;
	/**
	 * Counter
	 */
	double laskuri=0.0;
	/**
	 * Deltatime
	 */
	long deltat=0;
	
	
	/**
	 * Konstruktori. Päivittää populaation asseteissa määritellyn pelaajan muotoisilla atomeilla.
	 * @param x Peliruudun leveys
	 * @param y peliruudun korkeus
	 * @param zoom Atomin leveys ja korkeus
	 * @see peli.Level
	 */
	Model(int x, int y, int zoom){
		pause=false;
		additions = new ArrayList<Entity>();
		allEntities = new ArrayList<Entity>();
		// Sizes are in atoms: an 800-pixel width with zoom 4 gives 200.
		xsize=x/zoom;
		ysize=y/zoom;
		zoomlevel=zoom;
		acquireAssets();
		playerAtoms.trimToSize();
		/* Pelaajalle ensimmäinen reinkarnaatio */
		player = new Player(xsize/2,ysize-30,this,playerAtoms);	
		allEntities.add(player);		
		state="Playing";
		level=10;
		lastTime=Sys.getTime(); 
	}

	public ArrayList<Entity> getEnemies() {
		return null;
	}
	public ArrayList<Entity> getBullets() {
		return null;
	}
	
	
	
	public int getLevel() {
		return level;
	}


	public Player getPlayer() {
		return player;
	}

	public int getNumberOfEnemies() {
		return numberOfEnemies;
	}
	public void togglePause(){
		if (pause){
			pause=false;
		} else{
			pause=true;
		}
	}


	public ArrayList<Entity> getAll() {
		return allEntities;
	}


	public void newGame() {
		pause=false;
		allEntities.clear();
		additions.clear();
		// The player gets copies so its atom changes never reach the template atoms read from
		// assets.
		player = new Player(xsize/2,ysize-30,this,copyArrayList(playerAtoms));
		allEntities.add(player);
		state="Playing";
		level=1;
		taso = new Level(this);
		numberOfEnemies=taso.getEnemies(level).size();
		allEntities.addAll(taso.getEnemies(level));
		lastTime=Sys.getTime(); 
	}
	
	/**
	 * Kutsutaan kun jokin vihollinen räjähtää. Luo räjähdykseen uuden, jo tuhoutuneen kappaleen
	 * räjähtävän vihollisen lähelle.
	 * @param e räjähtävä vihollinen
	 * @return räjähdykseen lisättävä kappale
	 */
	public Enemy addMassToExplosion(Entity e) {
		Random r = new Random();
		Enemy addition = 
				Level.getEnemy(e.middle.x+(r.nextInt(4)-2),e.middle.y+(r.nextInt(4)-2),0,((Enemy) e).getBrain(),this,((Enemy) e).getTypeInt()); 
		addition.setState("Destroyed");
		addition.Explode();
		addition.delta= e.delta;
		return addition;
	}

	/**
	 * Laskee vihollisen määrän.
	 */
	public void decreaseEnemyCount() {
		numberOfEnemies--;
	}
	
	/**
	 * Peli-loop eli.
	 */
	public void Live(){
		if(pause==true){
			return;
		}
		// lastTime is reset only at the end of the Playing branch, so between levels delta keeps
		// growing from the last played frame; the 5000 ms wait below measures this.
		delta=Sys.getTime()-lastTime;
			
		if (state=="Game Over"){
			return;
		}	
		if (state=="Playing"){
			// Pieces go into additions rather than allEntities, because adding to allEntities
			// inside this for-each would throw ConcurrentModificationException; they join the list
			// after the loop.
			for (Entity b:allEntities){
				b.Live();
				if (b.state=="About to be destroyed"){
					additions.ensureCapacity(b.massMultiplier);
					// Each exploding entity spawns massMultiplier*2 pieces (3 gives 6), and every
					// piece raises numberOfEnemies, so the level clears only after the pieces are
					// removed too.
					for (int j=0;j<b.massMultiplier*2;j++){
						additions.add(addMassToExplosion(b));
						numberOfEnemies++;
					}
					b.setState("Destroyed");
					if (b.type=="Enemy"||b.type=="Havittaja"){
						player.AddScore(((Enemy) b).getPoints());
					}
				}
			}
			if (additions.size()>0){
				allEntities.ensureCapacity(allEntities.size()+additions.size());
				allEntities.addAll(additions);
				additions.clear();
			}
							
			checkAllCollisions();
			lastTime=Sys.getTime();			
		}	
		// Leaving Playing here makes the medal check run once per cleared level.
		if (numberOfEnemies==0 && state=="Playing"){
			state="Between levels";
			player.checkForMedals();
		}
		
		if (state=="Between levels"){
			player.Live();
		}
		
		if (state=="Between levels" && delta > 5000){
			levelNotClear=false;
			state="Playing";
			level++;
			numberOfEnemies=taso.getEnemies(level).size();
			allEntities.addAll(taso.getEnemies(level));
			lastTime=Sys.getTime();			
		}
	}
	public void startPlay(){
		level=1;
		state="Playing";
	}


	/**
	 * Palauttaa tilan.
	 */
	public String getState() {
		return state;
	}
	public void setState(String s){
		state=s;
	}
	
	/**
	 * Lisää vihollisten ammuksen. Jokaisella viholliselle on tyyppi joka vaikuttaa siihen millaisen
	 * ammuksen se lisää. Tyyppi 7 luo ammuksen sijaan uuden vihollisen.
	 * @param x x-sijainti
	 * @param y y-sijainti
	 * @param t tyyppi
	 */
	public void addEnemyBullet(int x, int y,int t) {
		if (t==3){
			Bullet eb = new Bullet(x,y,"Enemy Bullet1",player.middle,xsize,ysize);
			additions.add(eb);
		}
		if (t==4){
			Bullet eb = new Bullet(x,y,"Enemy Bullet2",player.middle,xsize,ysize);
			additions.add(eb);
		}
		if (t==5){
			int px=player.middle.x;
			int py=player.middle.y;
			for (int j=0;j<3;j++){
				// Targets are the player's position times 0, 1 and 2: a player at (50,80) gives
				// (0,0), (50,80) and (100,160).
				Bullet eb = new Bullet(x,y,"Enemy Bullet1",new Point(px*j,py*j),xsize,ysize);
				additions.add(eb);
			}
		}
		if (t==6){
			Bullet eb = new Bullet(x,y,"Enemy Bullet3",player.middle,xsize,ysize);
			additions.add(eb);
		}
		if (t==7){
			makeEnemy(x,y,10);
		}
	}

	/**
	 * Luo pelaajaa vastaavan ammuksen.
	 * @param b ammuksen tyyppi
	 */
	public void addBullet(int b) {
		if (b==1){
			// The target keeps the player's x at y 0, so the bullet flies straight up.
			Bullet bullet = new Bullet(player.middle.x-3,player.middle.y,"Bullet1",new Point(player.middle.x,0),xsize,ysize);
			additions.add(bullet);
		}
		if (b==2){
			Bullet bullet = new Bullet(player.middle.x-1,player.middle.y,"Bullet2",new Point(player.middle.x,0),xsize,ysize);
			additions.add(bullet);
		}
		
	}
	/**
	 * Collision detection. Poistaa kuolleet entiteetit pelistä ja tarkistaa osumat
	 * entiteettien atomien välillä.
	 */
	public void checkAllCollisions(){
		for (int j=0;j<allEntities.size();j++){
			Entity b=allEntities.get(j);
			if (!b.isAlive()){
				// Removal shifts later elements left; j-- revisits this index so none is skipped.
				allEntities.remove(b);
				if(b.deadlyToPlayer&&!b.isBullet==true){
					// Only entities deadly to the player that are not bullets lower the enemy
					// count.
					numberOfEnemies--;
				}
				j--;	
				
			} else {	
				
				if (b.state=="Destroyed" || b.state=="Dormant"){
					
				} 
				else 
				{
					// Starting at j+1 tests each pair once.
					for (int i=j+1;i<allEntities.size();i++){
						Entity o = allEntities.get(i);
						// && binds before ||, so the pair is tested when o is within 30 of b or o
						// is neither Destroyed nor Dormant.
						if(o.middle.distance(b.middle)<30 || o.state != "Destroyed" && o.state!="Dormant"){
							// Any break leaves this atom loop and moves on to the next o: a
							// material-0 atom, two entities on the same side, two bullets,
							// collisions turned off, or the first hit.
							for (Atom a:o.getRep()){
								if (a.material==0){
									break;									
								}
								else if (o.deadlyToEnemies==true && b.deadlyToEnemies==true){
									break;	
									}
								else 
								if (o.deadlyToPlayer==true && b.deadlyToPlayer==true){
									break;
									}
								else 
								if (o.isBullet && b.isBullet == true)	{
									break;	
								}
								else 
								if (!o.checkCollisions || !b.checkCollisions){
									break;
									}
								else {
									if (b.didItHit(a.getX()+o.middle.x,a.getY()+o.middle.y)){
										// b takes damage equal to the atom's material, while o is
										// hit with 0.
										b.youWereHit(a.material);
										o.youWereHit(0);
										// Each hit involving a Bullet1 adds a Bullet2 round and
										// counts toward the accuracy medals.
										if(b.type=="Bullet1"||o.type=="Bullet1"){
											player.addShot2Amount();
											player.howManyHits++;
											break;
										}	
									break;
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Lisää uuden vihollisen annetun sijainnin lähelle.
	 * @param x x-sijainti
	 * @param y y-sijainti
	 * @param type Vihollisen tyyppi. Vain tyyppi 10 luo vihollisen.
	 */
	public void makeEnemy(int x, int y,int type){
		// Only type 10 spawns, and only while x lies strictly between 0 and xsize-20; the enemy
		// appears 10 right and 5 below.
		if(type==10&&x>0&&x<xsize-20){
			additions.add(Level.getEnemy(x+10,y+5,1000,new Brain(new Idea("Move",new Point (0,100))),this,1));
		}
	}

	public int getXsize() {		
		return xsize;
	}
	public int getYsize() {
		return ysize;
	}
	public int getZoomLevel(){
		return zoomlevel;
	}


   /**
    * Asset "interpreter". Luo pelaajan muodon itselleen jos asset löytyy. 
    */
	public void acquireAssets() {
		try {
			rivi=0;	
			playerAtoms = new ArrayList<Atom>();	
			Scanner scanner = new Scanner(new FileReader ("assets"));
			while(scanner.hasNextLine()){	
								
				String line=scanner.nextLine();
				
				// Only lines between "Assets begin" and "Assets end" are shape rows; rivi restarts
				// at 0 for each block.
				if (line.equals("Assets begin")){
					line=scanner.nextLine();
					while(!line.equals("Assets end")){
						processAssets(line);
						line=scanner.nextLine();
					}
					rivi=0;
				}								
			}					
			scanner.close();
		}catch (FileNotFoundException e) {e.printStackTrace();}
	}
	
	
	/**
	 * Hakuprosessi. Kuten kuviot tiedostossakin, 1 0 0 1 merkitsee atomin paikkaa. 1 on materiaaliarvo, 0 merkitsee mitätöntä atomia.
	 * @param s assets-tiedoston rivi; #-alkuiset rivit ohitetaan
	 */
	public void processAssets(String s){		
		// Each character is one column digit: "1021" adds atoms at x 0, 2 and 3 with materials 1,
		// 2 and 1; a non-digit throws NumberFormatException.
		if (!s.matches("^#.*")){			
			for (int k=0;k<s.length();k++){
				int p=Integer.parseInt(s.substring(k,k+1));				
				if(p>0){
					playerAtoms.add(new Atom(k,rivi,p));
				}
			}	
			rivi++;	
		}
	}

	/**
	 * Tallentaa Atomien arvon uudelleen varmistaakseen ettei pelaajan muutos muuta arrayn atomeja staattisesti.
	 * @param al kopioitavat atomit
	 * @return uusi lista atomien kopioista
	 */
	public ArrayList<Atom> copyArrayList(ArrayList<Atom> al) {
		ArrayList<Atom> palautus = new ArrayList<>();
		for (Atom a:al){
			palautus.add(new Atom((int)a.x_coord,(int)a.y_coord, a.material));
		}
		return palautus;
	}


	private ArrayList<Entity> additions;
	private ArrayList<Entity> allEntities;
	/**
	 * Pelaajaolio.
	 * 
	 *
	 */
	private Player player;
}
