/*
 * Reads the window width, height and zoom from config.txt, then starts the View with them. main
 * looks for lines between Asetukset_alkaa and Asetukset_loppuu and passes each one to
 * processAsetukset, which stores recognised keys in the static fields. If the file is missing, the
 * stack trace is printed and View gets the fields' default of zero.
 */
package peli;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Scanner;

public class Controller {

	protected static int xkoko;
	protected static int ykoko;
	protected static int zoomlevel;

	public static void main(String[] args) throws InterruptedException {
        try {
            Scanner Lukija = new Scanner(new FileReader("config.txt"));
            String s = "";

            while (Lukija.hasNextLine()) {
                s = Lukija.nextLine();
                if (s.equals("Asetukset_alkaa")) {
                    s = Lukija.nextLine(); // Luetaan aloitusriviä seuraava rivi
                    // Every line up to the end marker is processed. nextLine throws
                    // NoSuchElementException if the file ends before Asetukset_loppuu.
                    while (!s.equals("Asetukset_loppuu")) {
                        processAsetukset(s);
                        s = Lukija.nextLine();
                    }
                }
            }
            Lukija.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        View Naytto = new View(xkoko,ykoko,zoomlevel);
        Naytto.start();
		

	}

    protected static void processAsetukset(String s)
    {

        Scanner Lukija = new Scanner(s);
        //mikäli tiedostossa ei ole muututjan määrittelyä
        if(s.matches(".*=.*"))
        {
            Lukija.useDelimiter("=");
            // ettei ylimääräisiä välilyöntejä haittaa lainkaan
            String settingi = Lukija.next().trim();
            // ettei ylimääräisiä välilyöntejä haittaa lainkaan
            String arvo = Lukija.next().trim();


            // Unknown keys are ignored, and a non-numeric value makes parseInt throw. If a line
            // has a second '=', only the text between the first and second '=' is read as the
            // value.
            if (settingi.equals("xkoko"))
            {
                xkoko = Integer.parseInt(arvo);
            }

            if (settingi.equals("ykoko"))
            {
               ykoko = Integer.parseInt(arvo);
            }

            if (settingi.equals("zoomlevel"))
            {
                zoomlevel = Integer.parseInt(arvo);
            }
        }
        else
        {
            System.out.println("Rivi väärässä muodossa:");
            System.out.println(s);
        }
    }
}
