/*
 * Holds the fixed request URL templates, preference key names and a few process-wide mutable
 * values that the app reads from one place, plus helpers to hold a wake lock and to check
 * connectivity. The URL strings are only templates: angle-bracket tokens such as <mobi> or <optr>
 * stay as written here, and nothing in this class fills them in. Many templates carry no scheme,
 * so a full URL needs HTTP_URL or HTTPS_URL in front of them. The wake lock helpers share the
 * single static wakeLock field, and acquireWakeLock is meant to be paired with releaseWakeLock.
 */
package com.ixdavia.wallet.recharge.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

import com.ixdavia.wallet.recharge.model.BankBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so callers use the class name and every value is one copy shared by the
 * whole process.
 */
public class AppUtils {

    /**
     * Like most templates below, this has no scheme, so it is not a usable URL on its own.
     */
    public static final String OFFER_IMAGE_URL1 = "portal.example/Recharge";

    public static final String HTTP_URL = "http://";
    public static final String HTTPS_URL = "https://";

    /**
     * These values are key names, not stored data; changing one means anything saved under the old
     * string is no longer found under the new key.
     */
    public static final String HTTP_PREFERENCE = "httpselect";

    /**
     * These keys hold user and session values; each string must stay unique so two settings never
     * overwrite each other.
     */
    public static final String SUBSCRIBE_PREFERENCE = "subscribepref";
    public static final String UPDATEAPP_PREFERENCE = "updtapppref";
    public static final String SHOWPOPUP_PREFERENCE = "showpopuppref";
    public static final String ConsumedLimit_PREF = "consumedlmtpref";
    public static final String DMRVerificationCharges_PREF = "DMRVerificationChargespref";
    public static final String NewMsg_PREFERENCE = "newmsg";
    public static final String POSOPT_PREF = "posoperator";
    public static final String UN_AMOUNT = "un_amt";
    public static final String UN_PREFERENCE = "un_name";
    public static final String USERNAME_PREFERENCE = "unmaepref";
    public static final String USERPIN_PREFERENCE = "upinpref";
    public static final String UT_PREFERENCE = "ut_type";
    public static final String VALIDATE_MOB_PREF = "valimob";
    public static final String pincode_PREF = "remitpincode";
    public static final String remitterId_PREF = "remitterId";

    /**
     * Ends in '?', so RECHARGE_REQUEST_URL_PARAMETERS, which has no leading '?', can be added
     * straight after it.
     */
    public static final String RECHARGE_REQUEST_URL = "portal.example/ReCharge/APIs.aspx?";

    public static final String Operator_Api = "https://www.freecharge.in/rest/operators/mapping/v3/<mobno>";

    /**
     * The plan-service templates pack their inner parameters into the single Url query value,
     * joined by %7C, the percent-encoded vertical bar, so they are not split into separate query
     * parameters.
     */
    public static final String MOBILE_OPERATOR_URL = "http://plans-api.example/MPLAN/Services/API.asmx/Mobile_Check?Url=apikey=YOUR_API_KEY%7Ctel=<mobi>";
    public static final String SIMPLE_PLAN_URL = "http://plans-api.example/MPLAN/Services/API.asmx/SIMPLE?Url=apikey=YOUR_API_KEY%7Ccricle=<cirl>%7Coperator=<optr>";
    public static final String ROFFER_URL = "http://plans-api.example/MPLAN/Services/API.asmx/ROFFER?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String JIONAME_INFO_URL = "http://plans-api.example/MPLAN/Services/API.asmx/JIO_NAME_CHECK?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=jioname";
    public static final String DTH_OPERATOR_URL = "http://plans-api.example/MPLAN/Services/API.asmx/DTH_Check?Url=apikey=YOUR_API_KEY%7Ctel=<mobi>";
    public static final String DTH_INFO_URL = "http://plans-api.example/MPLAN/Services/API.asmx/DTH_CUSTOMER_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String DTH_HEAVYREFRESH_URL = "http://plans-api.example/MPLAN/Services/API.asmx/DTH_Heavy?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String DTH_PLANSIMPLE_URL = "http://plans-api.example/MPLAN/Services/API.asmx/DTH?Url=apikey=YOUR_API_KEY%7Coperator=<optr>";
    public static final String DTH_ROFFER_URL = "http://plans-api.example/MPLAN/Services/API.asmx/DTH_ROffer?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String BSNLLANDLINE_INFO_URL = "http://plans-api.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=BsnlLL%7Cstdcode=<stdcd>";
    public static final String BSNLPOSTPAID_INFO_URL = "http://plans-api.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=Bsnlpost";
    public static final String ELECTRICITY_INFO_URL = "https://plans-api.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String GAS_INFO_URL = "https://plans-api.example/MPLAN/Services/API.asmx/GAS_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    /**
     * Unlike the plan-service templates, this one uses ordinary '&'-separated query parameters,
     * and it has its own scheme.
     */
    public static final String ELECTRICITYBILL_INFO_URL = "https://portal.example/ReCharge/CyberPlatBBPS.asmx/BillFatch?ServiceType=<srtyp>&ServiceName=<opnm>&AccountNumber=<accno>&Option1=<op1>&Option2=<op2>";

    /**
     * Has no '?', so the DTH parameter strings below start with one themselves.
     */
    public static final String DTH_PAYMENT_REQUEST_URL = "portal.example/ReCharge/APIAndroid.aspx";
    /**
     * Joined as DTH_PAYMENT_REQUEST_URL + this string, giving
     * ".../APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID" before the
     * tokens are filled.
     */
    public static final String DTH_PAYMENT_REQUEST_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID";
    public static final String DTH_SCHEME_REQUEST_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&ServiceId=<serviceid>&source=ANDROID";

    /**
     * No leading '?', because RECHARGE_REQUEST_URL already ends with one; adding a '?' here would
     * give "APIs.aspx??Mob=".
     */
    public static final String RECHARGE_REQUEST_URL_PARAMETERS = "Mob=<mobile_number>&message=<message>&source=ANDROID";
    /**
     * Mutable and not final, unlike the templates, so whatever one caller stores is what every
     * other caller reads; both start empty.
     */
    public static String RECHARGE_REQUEST_MOBILENO = "", RECHARGE_REQUEST_PIN = "";


    /**
     * Ends in '/', so a web method name can be appended directly, whereas OFFER_SUBMIT_URL1 below
     * has no trailing slash.
     */
    public static final String RECHARGE_REQUEST_URL1 = "portal.example/ReCharge/AndroidApi.asmx/";
    public static final String DMRTRANSLIST_PARAMETERS11 = "portal.example/ReCharge/AndroidApi.asmx/DMRTransactionListByDateIdandGateWay?MobileNo=<mobile_number>&PinNo=<pinno>&StartDate=<dt1>&EndDate=<dt2>&DMRGateway=All";
    public static final String Check_DMR_Status11 = "portal.example/Recharge/MoneyTransfer.asmx/DMRGateWay?MobileNo=<mobile_number>&Pinno=<pinno>";


    /**
     * Each FCM template carries the account mobile number and PIN as query values, so the full URL
     * holds them in plain text once filled.
     */
    public static final String SERVER_REGISTER_URL = "portal.example/ReCharge/AndroidApi.asmx/FCMRegistration?MobileNo=<mob>&PinNo=<pin>&ImeiNumber=<imei>&FCMKey=<fkey>";
    public static final String UNREGISTERALL_URL = "portal.example/ReCharge/androidapi.asmx/UnregisterAllFCMRecord?MobileNo=<mob>&PinNo=<pin>";
    public static final String UNREGISTER_URL = "portal.example/ReCharge/androidapi.asmx/UnregisterFCM?MobileNo=<mob>&PinNo=<pin>&ImeiNo=<imei>";



    public static final String OFFER_SUBMIT_URL1 = "portal.example/ReCharge/AndroidApi.asmx";
    public static final String CHILDTREE_URL_PARAMETERS = "portal.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=<uid>&UserMobileNo=<umob>";
    public static final String CREATEUSER_URL_PARAMETERS = "portal.example/ReCharge/AndroidApi.asmx/CreateUser?MobileNo=<mob>&PinNo=<pin>&ParentId=<pid>&ParentMobileNo=<pmob>&UserName=<uname>&UserMobileNo=<umob>";

    public static final String DMRcharges_cyber_DMT11 = "portal.example/ReCharge/CBRMoneytransfer.asmx/DMRCharges?MobileNo=<mobile_number>&PinNo=<pinno>&Amount=<amnt>";

    public static final String Registration_cyber_DMT11 = "portal.example/ReCharge/CBRMoneytransfer.asmx/CreateAccount?MobileNo=<mobile_number>&PinNo=<pinno>&mobilenumber=<validation_mobileno>&FirstName=<fname>&LastName=<lname>&pincode=<pincd>";

    public static final String Validate_cyber_DMT11 = "portal.example/ReCharge/CBRMoneytransfer.asmx/ValidateCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&mobilenumber=<validation_mobileno>";

    public static final String ValidateOTP_cyber_DMT11 = "portal.example/ReCharge/CBRMoneytransfer.asmx/ValidateCustomerOTP?MobileNo=<mobile_number>&PinNo=<pinno>&mobilenumber=<validation_mobileno>&OTP=<otp>&RemitterId=<rmid>";

    public static final String ResendOTP_cyber_DMT11 = "portal.example/ReCharge/CBRMoneytransfer.asmx/ResendOtp?MobileNo=<mobile_number>&PinNo=<pinno>&benmobilenumber=<benmob>&PinCode=<pincd>&RemId=<rmid>&BenId=<benid>&LastName=abc&FirstName=rty&AccountNo=<accno>&IFSC=<ifsc>";

    public static final String Banklist_cyber_DMT11 = "portal.example/ReCharge/CBRMoneytransfer.asmx/Banklist?MobileNo=<mobile_number>&PinNo=<pinno>";
    public static final String AddBeneficiary_cyber_DMT11 = "portal.example/ReCharge/CBRMoneytransfer.asmx/AddRecipient?MobileNo=<mobile_number>&PinNo=<pinno>&RemId=<rmid>&FirstName=<fname>&LastName=<lname>&AccountNumber=<accno>&ifsc=<ifsccd>&benmobileno=<benmob>";

    /**
     * The <pinno> token appears twice, for PinNo and pinnno, so a replace that changes only the
     * first match would leave the second unfilled.
     */
    public static final String ValidateBeneficiary_cyber_DMT11 = "portal.example/ReCharge/CBRMoneytransfer.asmx/validatebeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&sndrMobileNo=<validation_mobileno>&BenName=<bennm>&RecipientId=<benid>&BenAccountNo=<accno>&BenIFSC=<ifsc>&benbankname=<bnknm>&benmobileno=<benmo>&pinnno=<pinno>";

    public static final String VarifyBeneficiary_cyber_DMT11 = "portal.example/ReCharge/CBRMoneytransfer.asmx/VerifyBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&remid=<rmid>&benid=<benid>&otp=<otp>";
    public static final String DeleteBene_cyber_DMT11 = "portal.example/ReCharge/CBRMoneytransfer.asmx/DeleteBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&remid=<rmid>&benid=<benid>";
    public static final String DeleteBeneOTP_cyber_DMT11 = "portal.example/ReCharge/CBRMoneytransfer.asmx/DeleteValidateBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&remid=<rmid>&benid=<benid>&OTP=<otp>";
    /**
     * Uses both <pinno> and <pinno2>; replacing the exact text "<pinno>" does not touch
     * "<pinno2>", because its closing bracket comes after the 2.
     */
    public static final String Sendmoney_cyber_DMT11 = "portal.example/ReCharge/CBRMoneytransfer.asmx/SendMoney?MobileNo=<mobile_number>&PinNo=<pinno>&Amount=<amnt>&pinnumber=<pinno2>&sndrmobile=<validation_mobileno>&servicename=<imnft>&benid=<benid>&benmobile=<benmob>&benname=<bennm>&benbankname=<bnknm>&benaccountno=<accno>&ifsc=<ifsc>";
    public static final String Statuscheck_cyber_DMT11 = "portal.example/ReCharge/CBRMoneytransfer.asmx/StatusCheck?MobileNo=<mobile_number>&PinNo=<pinno>&RechargeId=<rid>";
    public static final String Transactionlist_cyber_DMT11 = "portal.example/ReCharge/CBRMoneytransfer.asmx/TransactionList?MobileNo=<mobile_number>&PinNo=<pinno>&SenderMobileno=<validation_mobileno>";
    public static final String BankIMPS_cyber_DMT11 = "portal.example/ReCharge/CBRMoneytransfer.asmx/BankIMPS?BankName=<bknm>&MobileNo=<mobile_number>&PinNo=<pinno>";


    /**
     * Only one wake lock is tracked at a time; acquireWakeLock replaces it and releaseWakeLock
     * clears it.
     */
    public static PowerManager.WakeLock wakeLock;
    /**
     * Shared, mutable and starting at zero; any caller may overwrite what another set.
     */
    public static int position = 0;
    public static String date = "";



    /**
     * Tag passed to PowerManager so this lock can be told apart when wake locks are inspected.
     */
    public static String TAGwake = "WakeLock";
    /**
     * Turns the screen on and keeps it on until releaseWakeLock is called, since the lock is
     * acquired without a timeout.
     */
    public static void acquireWakeLock(Context context) {
        // Releases any lock already held before making a new one, so calling this twice does not
        // leave the first lock held with no reference to release it.
        if (wakeLock != null) wakeLock.release();

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP switches the screen on at acquire time, and ON_AFTER_RELEASE lets
        // it stay on briefly after release instead of going dark at once.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, TAGwake);
        wakeLock.acquire();
    }

    /**
     * Safe to call when no lock is held: the null check skips release, and the field ends up null
     * either way.
     */
    public static void releaseWakeLock() {
        // Only the release is guarded by the if; the assignment to null is a separate statement
        // and always runs.
        if (wakeLock != null) wakeLock.release(); wakeLock = null;
    }

    /**
     * Returns true only when there is an active network and it reports itself connected; the
     * context must not be null.
     */
    public static boolean isNetworkAvailable(Context mContext)
    {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the device has no default network, for example with every radio off.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The null check comes first so isConnected is never called on a missing network, which
        // would throw.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Process-wide list that starts empty; all callers see and change the same instance, so
     * clearing it affects every reader.
     */
    public static List<BankBean> allbanklist = new ArrayList<>();
}
