/*
 * Holds constants shared across the app: string keys for bundles, dialogs and push attributes,
 * integer codes, and two enums whose values are single bits. The annotation types group constants
 * for readers. Only BUTTONTYPE is bound to its values through @IntDef, so lint can check
 * parameters annotated with it. The constants after the other annotations are ordinary static
 * fields of DEF. INTENT_KEYS declares its strings inside the annotation body, so they are read as
 * DEF.INTENT_KEYS.NAME.
 */
package senkron.net.lapis.data_layer;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DEF {

    /**
     * SOURCE retention drops the annotation at compile time, and it has no members, so it marks
     * nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ARGUMENTS_KEYS  {}
    public final static String ARG_DIALOG_ID = "ARGID";
    public final static String ARG_DATE_PICKER_MAX_DATE = "ARG_DATE_PICKER_MAX_DATE";

    @Retention(RetentionPolicy.SOURCE)
    public @interface REQ_CODES {}
    /**
     * Request code, kept apart from the BUTTONTYPE values 0 to 6.
     */
    public final static int REZ_LIST = 10011;

    /* Livedata Datasource type constants */
    public final static int PENDING = 1;
    public final static int PAST = 2;

    /* dialog tags */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DIALOG_TAGS {}
    public final static String DATE_PICKER_DIALOG = "datePicker";
    public final static String REZ_IPTAL_DIALOG = "REZ_IPTAL_DIALOG";
    public final static String KURALAR_DIALOG = "kuralariDialog";
    public final static String OFFLINE_DIALOG = "offlineFragment";

    /* push intent constants */
    public final static String PUSH_ATTRIBUTE_TENANT = "UserTenantDomain";
    public final static String PUSH_ATTRIBUTE_IS_LOGGED = "UserIsLogged";

    /**
     * Each constant holds a different power of two, 1 up to 128, so several can be OR-ed into one
     * int and tested with AND; e.g. menu_olcum | menu_yeni_satis = 2 | 64 = 66.
     */
    public enum Menuleri
    {
        menu_programlarim(1 << 0),
        menu_olcum(1 << 1),
        studio_dersleri(1 << 2),
        menu_beslenme(1 << 3),
        menu_rezervasyon(1 << 4),
        menu_kredi_yukleme(1 << 5),
        menu_yeni_satis(1 << 6),
        menu_brans_reservasyon(1 << 7);

        private int value;

        /**
         * The constructor only stores the bit; getValue returns it unchanged.
         */
        Menuleri(int value) { this.value = value; }

        public int getValue() {
            return value;
        }
    }

    /**
     * The same one-bit scheme as Menuleri: Servis | Paket = 1 | 2 = 3, and all eight flags fit in
     * the low byte.
     */
    public enum HizmetTurleri
    {
        Servis(1 << 0),
        Paket(1 << 1),
        Uyelik(1 << 2),
        PlanlanmayanHizmet(1 << 3),
        VekilServis(1 << 4),
        StudyoDers(1 << 5),
        StudyoDersPaketleri(1 << 6),
        VekilStudyoDers(1 << 7);

        private int value;

        HizmetTurleri(int value) { this.value = value; }

        public int getValue() {
            return value;
        }
    }

    /**
     * These are fields of DEF itself, separate from INTENT_KEYS.SELECTED_DATE, whose string
     * differs in case ("selectedDate" vs "SelectedDate").
     */
    public final static String SELECTED_DATE = "selectedDate";
    public final static String MAX_DATE = "maxDate";
    public final static String HIZMET_GRUP_ID = "hizmetGrupId";


    /* Bundle argument identifiers*/
    public @interface INTENT_KEYS  {
        /**
         * Fields in an annotation type are implicitly public static final, so this body works as a
         * set of string constants.
         */
        String IS_HISTORY = "ISHISTORY";
        String IS_UPDATE = "isUpdate";
        String SELECTED_HIZMET = "SelectedHizmet";
        String NEW_SALE_HIZMETID = "NEW_SALE_HIZMETID";
        /**
         * YeniSatisServisler uses this key both for the intent extra and for its saved instance
         * state.
         */
        String NEW_SALE_HIZMETGRUP_ID = "NEW_SALE_HIZMETGRUP_ID";
        String SELECTED_REZERVASYON = "SelectedRezervasyon";
        String SELECTED_DATE = "SelectedDate";
        String SELECTED_GECMIS_PROG = "SelectedGecmisProgram";
        String ISGUNCEL_PROGRAM = "GECMIS_PROGRAM";
        String PROGRAM_UYE_ID = "PROGRAM_UYE_ID";
        String PROGRAM_GUN = "PROGRAM_GUN";
        String INTENT_DIYET_ID = "DIYETID";

        String IS_GUNCEL_REZERVASYON = "REZ_GUNCELLEMEMI";
        String INTENT_DIYET_GUN = "DIYET_GUN";
        String INTENT_GUNCEL_PROGRAM_GUN = "GUNCEL_PROGRAM_GUN";
        String SELECTED_KARDIO = "SelectedKardiyo";
        String DIYET_ADI = "DIYETADI";
        String DIYET_ID = "DIYETID";
        String BRANCH_GRUP_ID = "BRANCH_GRUP_ID";
    }

    /* buton tiplerini tanimladigimiz liste */
    @IntDef(value = { BIRTHDAY_BTN, MESLEK_BTN,  EMAIL_BTN, CELLNO_BTN, HOME_ADRES_BTN, WORK_ADRES_BTN, WORK_TEL_BTN
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BUTTONTYPE {}
    public static final int BIRTHDAY_BTN = 0;
    public static final int MESLEK_BTN = 1;
    public static final int EMAIL_BTN = 2;
    public static final int CELLNO_BTN = 3;
    public static final int HOME_ADRES_BTN = 4;
    public static final int WORK_ADRES_BTN = 5;
    public static final int WORK_TEL_BTN = 6;

    /**
     * No values are bound to this annotation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RESERVATION_STATUS {}

}
