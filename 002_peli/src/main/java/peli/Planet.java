/*
 * Simulates a planet's growth. After setOwner sets mode 1, each Live call compounds
 * actualProduction until it exceeds productionPotential. Mode 2 then adds a fleet unit with
 * probability actualProduction in 10000. Mode 3 picks a weak rival among the universe's planets.
 */
package peli;

import java.util.ArrayList;
import java.util.Random;

public class Planet {

	protected int productionPotential;
	protected float actualProduction;
	protected String owner;
	//Modes: 0 = nonfunctional, 1 = available/starting, 2 = normal
	protected int mode;
	protected Fleet fleetInOrbit;
	protected boolean underAttack;
	protected Planet currentTarget;
	protected int xPlace;
	protected int yPlace;
	protected String nimi;
	protected Universe maailma;
	protected int fleets;
	protected Random r = new Random();
	
	Planet()
	{
		this.productionPotential = r.nextInt(100);
		this.owner = "None";
		this.mode = 0;
	}
	
	Planet(int x, int y, String name, Universe u)
	{
		this.productionPotential = r.nextInt(100);
		this.owner = "None";
		this.xPlace = x;
		this.yPlace = y;
		this.mode = 0;
		this.nimi = name;
		this.fleetInOrbit=new Fleet(this);
		this.maailma = u;
	}
	
	public void setActualProduction(float p)
	{
		this.actualProduction = p;
	}
	
	public void setOwner(String o)
	{
		this.owner = o;
		this.mode = 1;
		this.fleets = 0;
		this.actualProduction = 1;
	}
	
	public String getName()
	{
		return this.nimi;
	}
	
	public void Live()
	{
		if (mode == 0)
			return;
		
		if (mode == 1)
		{
			// productionPotential/10000 is integer division and adds 0 for potentials of 0 to 99.
			// Growth is therefore 0.01% per call: starting from 1, reaching 99 takes about 46,000
			// calls.
			this.actualProduction = this.actualProduction+this.actualProduction/10000f+this.productionPotential/10000;
			if (this.actualProduction>this.productionPotential)
			{
				mode = 2;
			}
		}
		
		if (mode == 2)
		{
			this.addToFleets();
		}
			
		if (mode == 3)
		{
			ArrayList<Planet> targets = this.scanForTargets();
			Planet weakest = this;
			for (Planet p: targets)
			{
				// Looks for the rival-owned planet with the fewest fleets. It becomes the target
				// only if that count is under a fiftieth of this planet's, for example 3 against
				// 200, where the limit is 4.
				if (p.owner != this.owner && p.owner != "None" && p.getCurrentFleet() < weakest.getCurrentFleet())
				{
					weakest = p;
				}
			}
			if (weakest.getCurrentFleet() < this.getCurrentFleet()/50)
			{
				currentTarget = weakest;
			}
			return;
		}
		
		
		
		
		
	}

	public int getCurrentFleet() {
		return fleets;
	}

	private ArrayList<Planet> scanForTargets() {
		return maailma.getPlanets();
	}

	private void addToFleets() {
		// nextInt gives 0 to 9999, so a production of 50 adds a unit on about 0.5% of calls.
		if (r.nextInt(10000)<this.actualProduction){
			this.fleetInOrbit.addToStrength(1);
			this.fleets++;
		}
		
	}

	public String getOwner() {
		return owner;
	}
	
	public int getXPlace() {
		return xPlace;
	}

	public int getYPlace() {
		return yPlace;
	}

}
