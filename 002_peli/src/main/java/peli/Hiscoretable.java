package peli;

import java.io.Serializable;

/**
 * Twenty slots, seeded with scores 0 to 19 and the name "None".
 */
public class Hiscoretable implements Serializable {
	protected int[] scores;
	protected String[] names;
	
	public Hiscoretable(){
		scores = new int[20];
		for(int j = 0; j < scores.length; j++)
			scores[j] = j;
		names = new String[20];
		for(int j = 0; j < names.length; j++)
			names[j] = "None";
	}
	
	/**
	 * True when the score beats any entry; with the seeded table, any score above 0 qualifies.
	 */
	public boolean checkScores(int score){//jos pisteet riittävät listalle
		for(int k : scores){
			if(k<score)
				return true;
		}
		return false;
	}

	/**
	 * The score takes the slot of the highest entry it beats; that entry and the ones below it
	 * shift down one place and index 0 drops out.
	 */
	public void putNewScore(int score, String name) {//lisätään listaan
		int k = scores.length-1;
		while(k>0 && scores[k]>=score)
			k--;
		if(scores[k]<score){
			for(int j = 1; j < k+1; j++){
				scores[j-1] = scores[j];
				names[j-1] = names[j];
			}
			scores[k] = score;
			names[k] = name;
		}
	}

	public String[] getNames() {
		return names;
	}

	public int[] getScores() {
		return scores;
	}
	
}
