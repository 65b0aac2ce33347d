package peli;

/**
 * One ship of a Fleet.
 */
public class Ship
{
}
