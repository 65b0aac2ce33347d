package peli;

/**
 * Gives an Enemy its next order each time the last one is done; this one repeats its idea.
 */
public class Brain
{
	protected Idea idea;

	Brain()
	{
	}

	Brain(Idea i)
	{
		idea = i;
	}

	public Idea getNewOrder()
	{
		return idea;
	}
}
