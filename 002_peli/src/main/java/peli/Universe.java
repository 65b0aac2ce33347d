/*
 * Creates ten planets and has each of them live once per Universe Live call.
 */
package peli;

import java.util.ArrayList;
import java.util.Random;

public class Universe {

	protected ArrayList<Planet> planets;
	
	protected int xSize,ySize;
	
	Universe(){	
		planets = new ArrayList<Planet>();		
		Random r = new Random();
		
		for(int j = 0; j<10;j++){
			// Each planet lies between j*10 and j*10+199 on both axes.
			planets.add(new Planet(r.nextInt(200)+j*10, r.nextInt(200)+j*10,"Planet #"+j,this));
		}
		// Only the first planet starts owned, with production 10.
		planets.get(0).setOwner("Player1");
		planets.get(0).setActualProduction(10);
	}
	
	public void Live(){
		for(Planet p : planets){
			p.Live();
		}
		
	}

	public ArrayList<Planet> getPlanets(){
		return planets;
	}
}
