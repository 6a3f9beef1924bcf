package senkron.net.lapis.data_layer.http.model.rezervsyonlarim;

/**
 * What a tab of the reservation form hands back: the chosen hour (a string of the server's hours
 * list) and the chosen place or staff; the other id is -1.
 */
public class RezYapModel {
    /**
     * Stays null until a tab picks an hour.
     */
    private String Time;
    /**
     * -1 means nothing was chosen; a tab sets only one of the two ids.
     */
    private int MekanID = -1;
    private int PersonelID = -1;

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public int getMekanID() {
        return MekanID;
    }

    public void setMekanID(int mekanID) {
        MekanID = mekanID;
    }

    public int getPersonelID() {
        return PersonelID;
    }

    public void setPersonelID(int personelID) {
        PersonelID = personelID;
    }
}
