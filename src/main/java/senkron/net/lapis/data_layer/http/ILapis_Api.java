/*
 * Groups the string and int constants the HTTP layer uses, with annotation types serving only as
 * namespaces; every field in them is implicitly public static final, so values are read as
 * ILapis_Api.HEADERS.TENANT_NAME and the like. HEADERS and RequestType feed HttpManager directly,
 * the top-level groups hold call names by feature, and HTTP_PARAMS nests the request parameter
 * keys under similar feature names. Several group names, such as LOGIN, STUDIO_DERS and
 * REZERVASYON, appear both at the top level and under HTTP_PARAMS with different contents.
 */
package senkron.net.lapis.data_layer.http;

public @interface ILapis_Api {

    /**
     * HttpManager sets the first three on every request and reads LAPIS_RESPONSE_HEADER as an
     * integer, comparing it with the API_CALL codes.
     */
    @interface HEADERS {
        String TENANT_NAME = "Tenant";
        String AGENT_HEADER = "X-LAPIS-CLIENT";
        String LAPIS_VERSION = "X-LAPIS-CLIENT-VERSION";
        String LAPIS_RESPONSE_HEADER = "LapisResponse";
    }

    /**
     * HttpManager only checks for POST, so any value other than 1 is sent as GET.
     */
    @interface RequestType {
        int GET = 0;
        int POST = 1;
    }

    @interface TestApi {
        String ApiEndPoint = "TestApi";
    }


    @interface RemoteConfiguration {
        String RemoteConfig = "RemoteConfig";
    }

    /**
     * Constant names and values can differ, as with AccessDevice and QrAccessDevice, or
     * GetChatTimes and ChatTimes below, so match by value when comparing with server names.
     */
    @interface QRCodeApi {
        String QRCodeSettings = "QRCodeSettings";
        String AccessDevice = "QrAccessDevice";
    }

    @interface CHAT {
        String GetChatTimes = "ChatTimes";
        String SendChatMessage = "UserMessage";
    }



    /**
     * The value GetLisans is the same text HttpManager.getData searches the URL for before
     * deciding not to encode the query string.
     */
    @interface LOGIN {
        String LOGIN = "MobileLogin";
        String GET_LISANS = "GetLisans";
    }

    @interface USER_INFO {
        String GET_USER_INFO = "MobileUserInfo";
        String UPDATE_EMAIL = "UserEmail";
        String UPDATE_CELL_NO = "UserCepTel";
        String UPDATE_WORK_TEL = "UserWorkTel";
        String UPDATE_BIRTHDAY = "UserBirthday";
        String UPDATE_MESLEK = "UserMeslek";
        String UPDATE_HOME_ADRES = "UserEvAdres";
        String UPDATE_WORK_ADRES = "UserWorkAdres";
        String UPDATE_PASSWORD = "UserPassword";

    }

    @interface MESAJLAR {
        String PUSH_SETTINGS = "PushSettings";
        String GET_USER_MESSAGES = "GetMusteriMesajlariniAl";
        String REGISTER_TOKEN = "RegisterDeviceToken";
        String DELETE_TOKEN = "DeleteToken";
        String DELETE_ENDPOINT_ID = "DeleteEndpoint";
        String CHECK_MESAGGES = "GetMusteriYeniMesajlariniSayisi";
        String SET_MESSAGE_READ = "SetReadForMessage";
    }

    @interface PROGRAMLAR {
        String GET_MUSTERI_PROG_GUNLERI = "GetProgramGunleri";
        String GET_UYE_PROGRAM_DETAY = "GetUyeProgramDetay";
        String GET_UYE_EGZERSIZLERI = "GetUyeEgzersizleri";
        String POST_AGIRLIK_EKLE = "ProgramGunAgirlikEkle";
        String USER_CURRENT_PROGRAM = "UserCurrentProgram";
        String USER_PAST_PROGRAMS = "UserPastPrograms";
    }

    @interface OLCUMLERI {
        String GET_UYE_OLCUMLERI = "GetUyeOlcumleri";
    }


    /**
     * This group and HTTP_PARAMS.STUDIO_DERS share a simple name, so code that imports both must
     * qualify one of them.
     */
    @interface STUDIO_DERS {
        String GET_SATIN_ALDIGIM_DERSLER = "GetSatinAldigimStudyoDersler";
        String GET_SEANSLAR = "GetStudyoDersSeanslari";
        String CHECK_REGISTER_RIGHTS = "GetKatilmaHakkiVarMi";
        String GET_DERS_PARTICIPANTS = "GetCheckDersParticipants";
        String GET_STUDIO_TESISLERI = "GetStudyoDersTesisleri";
        String POST_DERSE_KATIL = "StudyoDers";
        String GET_STUDIO_DERS_REZERVASYONLAR = "GetStudyoDersRezervasyonlarim";
        String DERS_SEANS_IPTAL = "StudioDersSeansIptal";

    }

    @interface DIET {
        String GET_DIET = "GetMusteriDiyetleri";
        String GET_DIET_GUN_MENU = "GetMusteriDiyetGunMenu";
        String GET_DIET_GUNLERI = "GetMusteriDiyetGunleri";
    }

    @interface KREDI_YUKLE {
        String GET_BAKIYE_BILGI = "GetBakiyeBilgileri";
        String GET_BONUS_BILGI = "GetBonusBilgileri";

    }

    @interface YENI_SATIS {
        String GET_HIZMET_GRUPLARI = "GetSatisHizmetGruplari";
        String GET_SATIS_SERVISLER = "GetSatisGrupHizmetler";
        String GET_PAKET_DETAY = "GetHizmetPaketDetay";
        String POST_SATIN_AL = "SatinAl";

    }

    @interface ADS {
        String LAPIS_ADS = "LapisAds";
    }

    @interface REZERVASYON {
        String POST_REZERVASYON_YAP = "Rezervasyon";
        String POST_REZERVASYON_IPTAL = "RezervasyonIptal";
        String GET_REZ_YAP_TESISLER = "GetServisinRezerveEdilebilecegiTesisler";
        String GET_REZ_YAP_SUBELER = "GetServisinRezerveEdilebilecegiSubeler";
        String REZERVASYONLAR = "Rezervasyonlar";
        String GET_RANDEVU = "GetUcretsizSatisiYapilabilenHizmetler";
        String GET_SATIN_ALDIKLARIM = "GetSatinAldigimHizmetler";
        String GET_TAKVIME_GORE_SAATLERI = "GetTakvimeGoreSaatleri";
        String GET_SERVIS_PERSONELLER = "ServisRezervasyonPersoneller";
        String GET_SERVIS_MEKAN = "RezervasyonMekanlar";
        String GET_SERVIS_AVAILABLE_MEKAN_TIMES = "GetMekanaUygunSaatler";
        String GET_SERVIS_PERSONEL_SAATLER = "GetServisiPersoneleUygunSaatler";
        String CHECK_OFFLINE_STATUS = "OfflineStatus";

    }

    @interface BRANS_REZERVASYON {
        String GET_BRANS_REZERVASYON = "GetBransRezervasyonlari";
        String POST_BRANS_REZERVASYON_IPTAL = "DeleteBranchReservation";
        String GET_BRANS_HIZMET_GRUPLAR = "GetBransHizmetGruplari";
        String GET_HIZMET_GRUP_KURALARI = "GetHizmetGrubuServisKurali";
        String GET_BRANS_TESISLER = "GetBransRezervasyonTesisler";
        String GET_BRANS_SUBELER = "GetBransRezervasyonSubeler";
        String GET_BRANS_SERVISLER = "GetBransRezervasyonServisler";
        String GET_BRANS_REZERVASYONLARIM = "GetBransRezervasyonlarim";
        String POST_BRANS_REZ_YAP = "BransRezervasyon";
        String GET_BRANS_MEKANLAR = "GetBransRezervasyonMekanlar";
        String GET_BRANS_REZ_MEKAN_BOS_SAATLER = "GetBransRezMekanUygunBosSaatler";
        String GET_BRANS_REZ_SAATE_UYGUN_MEKAN = "GetBransRezSaateUygunMekan";

    }

    /**
     * Parameter keys contain only ASCII letters, so neither URL encoding nor JSON escaping changes
     * them; casing varies by key, such as dilKodu against HizmetID, so values must be copied
     * exactly.
     */
    @interface HTTP_PARAMS {

        /**
         * GLOBAL.HIZMET_ID and REZERVASYON.REZ_YAP_HIZMET_ID both hold HizmetID, so putting both
         * in one parameter map keeps only the later value.
         */
        @interface GLOBAL {
            String DIL_KODU = "dilKodu";
            String HIZMET_ID = "HizmetID";
            String MEKAN_ID = "MekanID";
            String TESIS_ID = "TesisID";
            String SUBE_ID = "SubeID";
            String TARIH = "Tarih";
            String ACIKLAMA = "Aciklama";
            String MUSTERI_ID = "MusteriID";
            String PLAN_ID = "PlanID";
            String REZERVASYON_DURUMU = "RezervasyonDurumu";
            String LOCALE = "Locale";
            String HIZMET_GRUP_ID = "HizmetGrupID";
            String GUN = "Gun";
        }


        @interface CHAT {
            String CHAT_TYPE = "ChatType";
        }

        /**
         * Parameter keys, unlike the top-level LOGIN group of the same name.
         */
        @interface LOGIN {
            String USERNAME = "userName";
            String PASSWORD = "password";
            String LISANS = "LisansCode";
            String MOBIL_PROJE_ID = "MobilProjeID";
        }

        @interface USER_INFO {
            String EMAIL = "Email";
            String TEL_NO = "TelNo";
            String MESLEK = "Meslek";
            String ADRES = "Adres";
            String NEW_PASSWORD = "newPass";
        }


        @interface MESSAGES {
            String OS_TYPE = "OsType";
            String TOKEN = "Token";
            String DEVICE_ID = "DeviceID";
            String DEVICE_MODEL = "DeviceModel";
            String ENDPOINT_ID = "amazonEndpointId";
            String MESSAGE_ID = "MessageID";
        }

        /**
         * Named PROGRMALAR, not PROGRAMLAR like the top-level group, so references must use this
         * spelling.
         */
        @interface PROGRMALAR {
            String UYE_PROGRAM_ID = "UyeProgramID";
            String UYE_PROGRAM_DETAY_ID = "UyeProgramDetayID";
            String AGIRLIK = "Agirlik";
        }

        @interface STUDIO_DERS {
            String SEANS_ID = "SeansID";
            String MONTH = "Month";
            String YEAR = "Year";
            String FIX_PLAN_ID = "FixPlanSeansID";
        }

        @interface DIET {
            String DIET_ID = "DiyetID";
        }

        @interface REZERVASYON {
            String REZ_YAP_HIZMET_ID = "HizmetID";
            String REZ_YAP_REZERVASYON_SAATI = "RezervasyonSaati";
            String DATE = "Date";
            String PERSONEL_ID = "PersonelID";
            String PLAN_SATIS_ID = "PlanSatisID";
            String REZ_ZAMANI = "RezervasyonZamani";
            String REZERVASYON_TARIHI = "RezervasyonTarihi";

        }

        /**
         * The START_DATE and END_DATE values end differently, BasTarihi and BitisTarih, and are
         * sent exactly as written.
         */
        @interface BRANS_REZERVASYON {
            String START_DATE = "BasTarihi";
            String END_DATE = "BitisTarih";
        }

        @interface KREDI_YUKLE {
            String TUTAR = "Tutar";
        }

        @interface YENI_SATIS {
            String ADET = "Adet";
            String BONUS = "Bonus";
            String KREDI = "Kredi";
        }
    }

}
