package peli;

/**
 * One order for an Enemy: type is "Move", "Stop", "Wait", "Escape", "Fade in" or "Fade out", and
 * value is a Point offset for Move or a whole number of milliseconds for the timed orders.
 */
public class Idea
{
	protected String type;
	protected Object value;

	Idea()
	{
	}

	Idea(String t, Object v)
	{
		type = t;
		value = v;
	}
}
