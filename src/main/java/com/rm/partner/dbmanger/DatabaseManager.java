/*
 * Keeps a local SQLite cache of server response objects, stored as Java-serialized BLOBs, behind
 * one shared SQLiteOpenHelper instance. Each insert method gets a writable handle, deletes the old
 * row for its table (or for one contactid), serializes the object with objToByte and inserts it.
 * Each getter reads the last row through the shared database field and turns the blob back into an
 * object with byteToObj. Readers use whatever handle that field holds, so openDataBase, deletedata
 * or an insert must run first. Nearly every method catches its own exceptions and returns null or
 * does nothing, rather than throwing.
 */
package com.rm.partner.dbmanger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.rm.partner.model.response.AssetTransListRes;
import com.rm.partner.model.response.AssetsListResponse;
import com.rm.partner.model.response.ClientAmcResponse;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientIINResponse;
import com.rm.partner.model.response.MfDesktopHolding;
import com.rm.partner.model.response.NewAssetsListResponse;
import com.rm.partner.model.response.PartnerContactListResponse;
import com.rm.partner.model.response.PortFolioResponse;
import com.rm.partner.model.response.TransactionHistoryResponse;
import com.rm.partner.model.response.Validation;
import com.rm.partner.util.AppLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DatabaseManager extends SQLiteOpenHelper {

    /**
     * Raising this number makes the helper call onUpgrade on the next open, which drops and
     * recreates the sixteen cached tables and so empties them.
     */
    private static final int DATABASE_VERSION = 6;
    private static final String DATABASE_NAME = "ismfpartner.db";

    /**
     * Shared handle that every getter and deleteOrderSummary reads through. It is set by
     * getWritableDatabase in deletedata and in each insert method, and by openDataBase to a
     * read-only connection, so it holds whichever handle was set last.
     */
    private SQLiteDatabase database;
    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static DatabaseManager instance;

    private static final String TAG = "DatabaseManager";
    private final String DATABASE_PATH;

    /**
     * Static and shared by all callers. onCreate sets it, and encrypt and decrypt replace it with
     * a fresh AES Cipher on every call, so it only holds the cipher from the latest call.
     */
    private static Cipher cipher = null;

    private DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Folder of the database file, used by openDataBase and checkDataBase to open the file
        // directly instead of going through the helper: the one the helper itself creates it in.
        DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    // Synchronized for making it thread safe
    public static synchronized DatabaseManager getInstance(Context context) {
        // Create the instance on first use
        if (instance == null) {
            // Holding the application context instead of the caller's context keeps this
            // long-lived singleton from keeping an Activity or other short-lived context alive.
            instance = new DatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Runs each time a connection is opened, before onCreate or onUpgrade, so foreign key
     * enforcement applies to every handle the helper hands out.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * Makes the sixteen cache tables. IF NOT EXISTS lets createDataBase and onUpgrade call it on a
     * file that already has some of them without failing. Tables with a contactid column hold one
     * row per contact, and the others hold one row in all. newassetlist is not made here;
     * insertNewAssetListData makes it.
     */
    private void createTable(SQLiteDatabase db) {
        String sql;

        sql = "CREATE TABLE IF NOT EXISTS partner_contacts (contact_response_partner BLOB )";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS rm_detail (partner_detail BLOB )";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS partner_portfolio_master_aum (partner_portfolioresponse BLOB )";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS partner_portfolio_master_siplumpsum (partner_portfolioresponse BLOB )";
        db.execSQL(sql);

        //Holding
        sql = "CREATE TABLE IF NOT EXISTS portfolio_master_individual (portfolioresponse BLOB, contactid TEXT)";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS portfolio_master_family_assest (portfolioresponse BLOB, contactid TEXT)";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS portfolio_master_family_holding (portfolioresponse BLOB, contactid TEXT)";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS portfolio_master_aum (portfolioresponse BLOB, contactid TEXT)";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS assetlist (assetlist_response BLOB )";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS asset_trans (assettrans_response BLOB )";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS folio (folio_response BLOB, contactid TEXT)";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS ordersummary (amc_response BLOB, contactid TEXT)";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS amc (amc_response BLOB )";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS iin (iin_response BLOB, contactid TEXT)";
        db.execSQL(sql);

        //mfHolding
        sql ="CREATE TABLE IF NOT EXISTS mfHolding_desktop (portfolioresponse BLOB, contactid TEXT)";
        db.execSQL(sql);

        //Validation
        sql = "CREATE TABLE IF NOT EXISTS validation_detail_table (validationresponse BLOB )";
        db.execSQL(sql);

    }

    /**
     * Empties the same sixteen tables that createTable defines, but keeps their structure.
     * newassetlist is not cleared. The statements run one by one with no transaction, so if one
     * throws, the tables after it keep their rows and the exception is only printed. It also
     * leaves the database field pointing at the writable handle.
     */
    public void deletedata() {
        try {
            database = this.getWritableDatabase();
            database.execSQL("delete from partner_contacts");
            database.execSQL("delete from rm_detail");
            database.execSQL("delete from partner_portfolio_master_aum");
            database.execSQL("delete from partner_portfolio_master_siplumpsum");

            database.execSQL("delete from portfolio_master_individual");
            database.execSQL("delete from portfolio_master_family_assest");
            database.execSQL("delete from portfolio_master_family_holding");
            database.execSQL("delete from portfolio_master_aum");

            database.execSQL("delete from assetlist");
            database.execSQL("delete from asset_trans");
            database.execSQL("delete from iin");
            database.execSQL("delete from folio");
            database.execSQL("delete from amc");
            database.execSQL("delete from ordersummary");
            database.execSQL("delete from mfHolding_desktop");
            database.execSQL("delete from validation_detail_table");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the same sixteen tables that createTable makes, in the same list. Only onUpgrade calls
     * it here, and it runs createTable right after. Because newassetlist is not in this list, it
     * keeps its data across an upgrade.
     */
    public void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS partner_contacts");
        db.execSQL("DROP TABLE IF EXISTS rm_detail");
        db.execSQL("DROP TABLE IF EXISTS partner_portfolio_master_aum");
        db.execSQL("DROP TABLE IF EXISTS partner_portfolio_master_siplumpsum");
        db.execSQL("DROP TABLE IF EXISTS portfolio_master_individual");
        db.execSQL("DROP TABLE IF EXISTS portfolio_master_family_assest");
        db.execSQL("DROP TABLE IF EXISTS portfolio_master_family_holding");
        db.execSQL("DROP TABLE IF EXISTS portfolio_master_aum");
        db.execSQL("DROP TABLE IF EXISTS assetlist");
        db.execSQL("DROP TABLE IF EXISTS asset_trans");
        db.execSQL("DROP TABLE IF EXISTS folio");
        db.execSQL("DROP TABLE IF EXISTS ordersummary");
        db.execSQL("DROP TABLE IF EXISTS amc");
        db.execSQL("DROP TABLE IF EXISTS iin");
        db.execSQL("DROP TABLE IF EXISTS mfHolding_desktop");
        db.execSQL("DROP TABLE IF EXISTS validation_detail_table");
    }

    /**
     * The helper calls this only when the database file is first created, inside
     * getWritableDatabase. It makes no tables; it only fetches an AES Cipher into the static
     * field. A missing algorithm or padding is printed and leaves cipher null.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            cipher = Cipher.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the file directly, outside the helper, in read-only mode and puts that handle in the
     * shared field. Getters then work through it, but deleteOrderSummary would fail on it until an
     * insert or deletedata puts a writable handle back.
     */
    public void openDataBase() throws SQLException {
        String myPath = DATABASE_PATH + DATABASE_NAME;
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Tables are made only when checkDataBase finds no openable file. getWritableDatabase then
     * creates the file, calls onCreate, and hands createTable the new handle. If the file already
     * exists, nothing is done here and any table that is missing stays missing until an upgrade.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (dbExist) {
            // do nothing - database already exist
        } else {
            createTable(this.getWritableDatabase());
        }
    }

    /**
     * Returns true only when the path is an existing regular file that SQLite can open read-only.
     * The probe handle is closed right away. A file that cannot be opened throws SQLiteException,
     * which is printed, and the method returns false.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            File file = new File(myPath);
            if (file.exists() && !file.isDirectory()) {
                checkDB = SQLiteDatabase.openDatabase(myPath, null,
                        SQLiteDatabase.OPEN_READONLY);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;
    }

    // On a version change the cached data is cleared and the tables are recreated.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Dropping before recreating means every cached object is thrown away on a version change.
        // Callers then see null from the getters until fresh data is inserted.
        if (oldVersion != newVersion) {
            dropTable(db);
            createTable(db);
        }
    }

    /**
     * raw is the key and must be 16, 24 or 32 bytes for AES, for example 16 bytes gives AES-128.
     * Any other length makes init throw. The plain name "AES" lets the provider pick the default
     * mode and padding. The static cipher field is replaced on each call, so calls from two
     * threads at once would share it.
     */
    private byte[] encrypt(byte[] raw, byte[] clean) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

        return cipher.doFinal(clean);
    }

    /**
     * Mirror of encrypt: it needs the same key bytes and the same provider defaults for the
     * transformation, or doFinal throws. It also replaces the shared static cipher.
     */
    private byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }

    /**
     * Standard Java serialization. The object and every field it reaches must be Serializable, or
     * writeObject throws NotSerializableException. The streams are in-memory, so leaving them
     * unclosed holds no file.
     */
    private byte[] objToByte(Object obj) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream os = new ObjectOutputStream(out);
        os.writeObject(obj);
        byte[] result = out.toByteArray();
        return result;
    }

    /**
     * Reverses objToByte. readObject throws if the stored class has changed in a way that breaks
     * serialization, such as a different serialVersionUID. Every getter catches that and returns
     * null, so stale blobs read as "no data" instead of crashing.
     */
    private Object byteToObj(byte[] data) throws Exception {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ObjectInputStream is = new ObjectInputStream(in);
        Object res = is.readObject();
        return res;
    }

    /**
     * Pattern shared by all single-row inserts: delete every row, serialize, insert. The delete
     * runs before serialization with no transaction, so if objToByte throws, the old row is
     * already gone and nothing replaces it. The exception is only printed.
     */
    public void insertPartnerPortFolioAUM(PortFolioResponse portFolioResponse) {
        try {
            database = this.getWritableDatabase();
            database.execSQL("delete from partner_portfolio_master_aum");

            byte[] rec = objToByte(portFolioResponse);

            ContentValues values = new ContentValues();
            values.put("partner_portfolioresponse", rec);
            database.insert("partner_portfolio_master_aum", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertPartnerPortFolioSIPLumpsum(PortFolioResponse portFolioResponse) {
        try {
            database = this.getWritableDatabase();
            database.execSQL("delete from partner_portfolio_master_siplumpsum");

            byte[] rec = objToByte(portFolioResponse);

            ContentValues values = new ContentValues();
            values.put("partner_portfolioresponse", rec);

            database.insert("partner_portfolio_master_siplumpsum", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads through the database field as it is, so a handle must have been set first. If the
     * field is still null, the NullPointerException is caught and null is returned.
     */
    public PortFolioResponse getPartnerPortfolioAUM() {

        Cursor c = null;
        PortFolioResponse res = null;
        try {
            c = database.query("partner_portfolio_master_aum", new String[]{"*"}, null, null, null, null, null);
            // moveToLast is called before the count is checked. On an empty table it only returns
            // false, and the count check then skips getBlob, so the result stays null.
            c.moveToLast();
            if (c.getCount() > 0) {
                res = (PortFolioResponse) byteToObj(c.getBlob(c.getColumnIndex("partner_portfolioresponse")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return res;
    }

    public PortFolioResponse getPartnerPortfolioSIPLumpsum() {

        Cursor c = null;
        PortFolioResponse res = null;
        try {
            // Same read as getPartnerPortfolioAUM but on the SIP and lumpsum table, which
            // insertPartnerPortFolioSIPLumpsum keeps at one row.
            c = database.query("partner_portfolio_master_siplumpsum", new String[]{"*"}, null, null, null, null, null);

            c.moveToLast();
            if (c.getCount() > 0) {
                res = (PortFolioResponse) byteToObj(c.getBlob(c.getColumnIndex("partner_portfolioresponse")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return res;
    }

    /**
     * Replaces the single cached contact list. Since the table is emptied first, moveToLast in
     * getPartnerContacts always lands on this newest row.
     */
    public void insertContactsData(PartnerContactListResponse partnerContactListResponse) {
        try {
            database = this.getWritableDatabase();
            database.execSQL("delete from partner_contacts");

            byte[] rec = objToByte(partnerContactListResponse);

            ContentValues values = new ContentValues();
            values.put("contact_response_partner", rec);
            database.insert("partner_contacts", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PartnerContactListResponse getPartnerContacts() {

        Cursor c = null;

        PartnerContactListResponse partnerContactListResponse = null;
        try {
            // The third argument is the CancellationSignal overload of rawQuery. Passing null
            // means the query cannot be cancelled.
            c = database.rawQuery("select * from partner_contacts", null, null);

            if (c != null && c.getCount() > 0) {
                c.moveToLast();
                partnerContactListResponse = (PartnerContactListResponse) byteToObj(c.getBlob(c
                        .getColumnIndex("contact_response_partner")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return partnerContactListResponse;
    }

    /**
     * Per-contact pattern: only rows for this contactid are deleted, so other contacts' entries
     * stay. A null contactId binds SQL NULL, and contactid = NULL never matches in SQLite, so each
     * such call adds one more row with a NULL contactid instead of replacing one.
     */
    public void insertPortFolioIndividual(PortFolioResponse portFolioResponse, String contactId) {
        try {
            database = this.getWritableDatabase();
            database.execSQL("delete from portfolio_master_individual where contactid=?", new Object[]{contactId});

            byte[] rec = objToByte(portFolioResponse);

            ContentValues values = new ContentValues();

            values.put("portfolioresponse", rec);
            values.put("contactid", contactId);

            database.insert("portfolio_master_individual", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Family holding data is kept in portfolio_master_family_assest
    public void insertPortFolioFamilyHolding(PortFolioResponse portFolioResponse, String contactId) {
        try {
            database = this.getWritableDatabase();

            database.execSQL("delete from portfolio_master_family_assest where contactid=?", new Object[]{contactId});

            byte[] rec = objToByte(portFolioResponse);

            ContentValues values = new ContentValues();

            values.put("portfolioresponse", rec);
            values.put("contactid", contactId);

            database.insert("portfolio_master_family_assest", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Family asset data is kept in portfolio_master_family_holding
    public void insertPortFolioFamilyAssest(PortFolioResponse portFolioResponse, String contactId) {
        try {
            database = this.getWritableDatabase();

            database.execSQL("delete from portfolio_master_family_holding where contactid=?", new Object[]{contactId});

            byte[] rec = objToByte(portFolioResponse);

            ContentValues values = new ContentValues();
            values.put("portfolioresponse", rec);
            values.put("contactid", contactId);

            database.insert("portfolio_master_family_holding", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike most inserts, this logs success and failure through AppLog as well as printing the
     * stack trace.
     */
    public void insertPortFolioAUM(PortFolioResponse portFolioResponse, String contactId) {
        try {
            database = this.getWritableDatabase();
            database.execSQL("delete from portfolio_master_aum where contactid=?", new Object[]{contactId});

            byte[] rec = objToByte(portFolioResponse);

            ContentValues values = new ContentValues();
            values.put("portfolioresponse", rec);
            values.put("contactid", contactId);

            database.insert("portfolio_master_aum", null, values);
            AppLog.d(TAG, "insertPortFolioAUM: Data inserted");
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.e(TAG, "insertPortFolioAUM: ", e);
        }
    }

    public PortFolioResponse getPortFolioIndividual(String contactId) {

        Cursor c = null;

        PortFolioResponse portFolioResponse = null;
        try {
            String sql = "select * from portfolio_master_individual where contactid=?";
            // String.valueOf turns a null contactId into the text "null". The lookup then matches
            // rows whose contactid is that text, not the rows that inserts store with a NULL
            // contactid.
            c = database.rawQuery(sql, new String[]{String.valueOf(contactId)}, null);

            // Normally at most one row exists per contact, but moveToLast picks the latest
            // inserted row if duplicates were written.
            if (c != null && c.getCount() > 0) {
                c.moveToLast();
                portFolioResponse = (PortFolioResponse) byteToObj(c.getBlob(c.getColumnIndex("portfolioresponse")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return portFolioResponse;
    }

    // Family holding data is read from portfolio_master_family_assest
    public PortFolioResponse getPortFolioFamilyHolding(String contactId) {

        Cursor c = null;

        PortFolioResponse portFolioResponse = null;
        try {
            String sql = "select * from portfolio_master_family_assest where contactid=?";
            c = database.rawQuery(sql, new String[]{String.valueOf(contactId)}, null);

            if (c != null && c.getCount() > 0) {
                c.moveToLast();
                portFolioResponse = (PortFolioResponse) byteToObj(c.getBlob(c.getColumnIndex("portfolioresponse")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return portFolioResponse;
    }

    // Family asset data is read from portfolio_master_family_holding
    public PortFolioResponse getPortFolioFamilyAssest(String contactId) {

        Cursor c = null;

        PortFolioResponse portFolioResponse = null;
        try {
            String sql = "select * from portfolio_master_family_holding where contactid=?";
            c = database.rawQuery(sql, new String[]{String.valueOf(contactId)}, null);

            if (c != null && c.getCount() > 0) {
                c.moveToLast();
                portFolioResponse = (PortFolioResponse) byteToObj(c.getBlob(c.getColumnIndex("portfolioresponse")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return portFolioResponse;
    }

    /**
     * Same lookup as getPortFolioIndividual but on portfolio_master_aum. It returns null when no
     * row exists or the blob cannot be deserialized.
     */
    public PortFolioResponse getPortFolioAUM(String contactId) {

        Cursor c = null;

        PortFolioResponse portFolioResponse = null;
        try {
            String sql = "select * from portfolio_master_aum where contactid=?";
            c = database.rawQuery(sql, new String[]{String.valueOf(contactId)}, null);

            if (c != null && c.getCount() > 0) {
                c.moveToLast();
                portFolioResponse = (PortFolioResponse) byteToObj(c.getBlob(c.getColumnIndex("portfolioresponse")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        AppLog.d(TAG, "getPortFolioAUM: ");
        return portFolioResponse;
    }
    /**
     * Writes to newassetlist, a table that createTable does not define, so it is created here
     * when missing. Any exception is caught and printed.
     */
    public void insertNewAssetListData(NewAssetsListResponse NewassetListResponse) {
        try {
            database = this.getWritableDatabase();
            database.execSQL("CREATE TABLE IF NOT EXISTS newassetlist (newassetlist_response BLOB )");
            database.execSQL("delete from newassetlist");

            byte[] rec = objToByte(NewassetListResponse);

            ContentValues values = new ContentValues();
            values.put("newassetlist_response", rec);

            database.insert("newassetlist", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * newassetlist only exists after insertNewAssetListData has run once. Before that the query
     * fails with "no such table", which is caught and printed, and null is returned.
     */
    public NewAssetsListResponse getNewAssetListData() {

        Cursor c = null;

        NewAssetsListResponse newassetListResponse = null;
        try {
            c = database.rawQuery("select * from newassetlist", null, null);

            if (c != null && c.getCount() > 0) {
                c.moveToLast();
                newassetListResponse = (NewAssetsListResponse) byteToObj(c.getBlob(c
                        .getColumnIndex("newassetlist_response")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return newassetListResponse;
    }


    /**
     * Keeps one cached asset list. It uses the assetlist table made by createTable, which is
     * separate from newassetlist.
     */
    public void insertAssetListData(AssetsListResponse assetListResponse) {
        try {
            database = this.getWritableDatabase();
            database.execSQL("delete from assetlist");

            byte[] rec = objToByte(assetListResponse);

            ContentValues values = new ContentValues();
            values.put("assetlist_response", rec);

            database.insert("assetlist", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AssetsListResponse getAssetListData() {

        Cursor c = null;

        AssetsListResponse assetListResponse = null;
        try {
            c = database.rawQuery("select * from assetlist", null, null);

            if (c != null && c.getCount() > 0) {
                c.moveToLast();
                assetListResponse = (AssetsListResponse) byteToObj(c.getBlob(c
                        .getColumnIndex("assetlist_response")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return assetListResponse;
    }

    /**
     * One-row cache read back by getAssetTrans. The delete-first order has the same failure
     * behaviour as the other inserts.
     */
    public void insertAssetTrans(AssetTransListRes assetTransListRes) {
        try {
            database = this.getWritableDatabase();
            database.execSQL("delete from asset_trans");

            byte[] rec = objToByte(assetTransListRes);

            ContentValues values = new ContentValues();
            values.put("assettrans_response", rec);

            database.insert("asset_trans", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declares throws Exception, but the query and deserialization errors are caught inside, so in
     * practice callers get null on failure.
     */
    public ClientFolioResponse getFolio(String contactId) throws Exception {

        Cursor c = null;

        ClientFolioResponse clientFolioResponse = null;
        try {
            String sql = "select * from folio where contactid=?";
            c = database.rawQuery(sql, new String[]{String.valueOf(contactId)}, null);

            if (c != null && c.getCount() > 0) {
                c.moveToLast();
                clientFolioResponse = (ClientFolioResponse) byteToObj(c.getBlob(c
                        .getColumnIndex("folio_response")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return clientFolioResponse;
    }

    /**
     * The ordersummary table stores the serialized TransactionHistoryResponse in its column named
     * amc_response, so both this reader and insertOrderSummary use that name.
     */
    public TransactionHistoryResponse getOrderSummary(String contactId) throws Exception {

        Cursor c = null;

        TransactionHistoryResponse clientFolioResponse = null;
        try {
            String sql = "select * from ordersummary where contactid=?";
            c = database.rawQuery(sql, new String[]{String.valueOf(contactId)}, null);

            if (c != null && c.getCount() > 0) {
                c.moveToLast();
                clientFolioResponse = (TransactionHistoryResponse) byteToObj(c.getBlob(c
                        .getColumnIndex("amc_response")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return clientFolioResponse;
    }

    /**
     * Reads the single row kept by insertClientAmcData. It declares throws Exception, yet returns
     * null on an empty table or on any caught error.
     */
    public ClientAmcResponse getClientAmc() throws Exception {

        Cursor c = null;

        ClientAmcResponse clientAmcResponse = null;
        try {
            c = database.rawQuery("select * from amc", null, null);

            if (c != null && c.getCount() > 0) {
                c.moveToLast();
                clientAmcResponse = (ClientAmcResponse) byteToObj(c.getBlob(c
                        .getColumnIndex("amc_response")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return clientAmcResponse;
    }

    /**
     * Per-contact IIN lookup. The rules for null contactId and duplicate rows are the same as in
     * getPortFolioIndividual.
     */
    public ClientIINResponse getIIN(String contactId) throws Exception {

        Cursor c = null;

        ClientIINResponse clientIINResponse = null;
        try {
            String sql = "select * from iin where contactid=?";
            c = database.rawQuery(sql, new String[]{String.valueOf(contactId)}, null);

            if (c != null && c.getCount() > 0) {
                c.moveToLast();
                clientIINResponse = (ClientIINResponse) byteToObj(c.getBlob(c
                        .getColumnIndex("iin_response")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return clientIINResponse;
    }

    /**
     * Replaces the folio row for one contact. Rows for other contacts are kept, and a null
     * contactId adds a row instead of replacing one.
     */
    public void insertFolioData(ClientFolioResponse clientFolioResponse, String contactId) {
        try {
            database = this.getWritableDatabase();
            database.execSQL("delete from folio where contactid=?", new Object[]{contactId});

            byte[] rec = objToByte(clientFolioResponse);

            ContentValues values = new ContentValues();
            values.put("folio_response", rec);

            values.put("contactid", contactId);

            database.insert("folio", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object goes into the amc_response column of ordersummary, matching what getOrderSummary
     * reads.
     */
    public void insertOrderSummary(TransactionHistoryResponse clientFolioResponse, String contactId) {
        try {
            database = this.getWritableDatabase();
            database.execSQL("delete from ordersummary where contactid=?", new Object[]{contactId});

            byte[] rec = objToByte(clientFolioResponse);

            ContentValues values = new ContentValues();
            values.put("amc_response", rec);

            values.put("contactid", contactId);

            database.insert("ordersummary", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not call getWritableDatabase, so it needs a writable handle already in the field from
     * an insert or deletedata. On a null or read-only handle the exception is logged through
     * AppLog and nothing is deleted.
     */
    public void deleteOrderSummary(String contactId) {
        try {
            database.execSQL("delete from ordersummary where contactid=?", new Object[]{contactId});
        } catch (Exception e) {
            AppLog.e(TAG, "deleteOrderSummary: ", e);
        }
    }

    /**
     * Keeps one AMC response for all contacts. The amc table has no contactid column, unlike
     * ordersummary.
     */
    public void insertClientAmcData(ClientAmcResponse clientAmcResponse) {
        try {
            database = this.getWritableDatabase();
            database.execSQL("delete from amc");

            byte[] rec = objToByte(clientAmcResponse);

            ContentValues values = new ContentValues();
            values.put("amc_response", rec);

            database.insert("amc", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the IIN row for one contact, which getIIN reads back with the same contactid.
     */
    public void insertIINData(ClientIINResponse clientIINResponse, String contactId) {
        try {
            database = this.getWritableDatabase();
            database.execSQL("delete from iin where contactid=?", new Object[]{contactId});

            byte[] rec = objToByte(clientIINResponse);

            ContentValues values = new ContentValues();
            values.put("iin_response", rec);

            values.put("contactid", contactId);

            database.insert("iin", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike most getters, this does not check the row count. On an empty table moveToLast leaves
     * the cursor before the first row, getBlob throws, and the caught exception leads to a null
     * return.
     */
    public AssetTransListRes getAssetTrans() {

        Cursor c = null;
        AssetTransListRes assetTransListRes = null;
        try {
            c = database.rawQuery("select * from asset_trans", null, null);

            c.moveToLast();
            assetTransListRes = (AssetTransListRes) byteToObj(c.getBlob(c
                    .getColumnIndex("assettrans_response")));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return assetTransListRes;
    }

    /**
     * Errors are only logged through AppLog, not printed. As in the other inserts, a failed
     * serialization leaves this contact's old row already deleted.
     */
    public void insertMfHolding(MfDesktopHolding mfDesktopHolding, String contactId){
        try{
            database = this.getWritableDatabase();
            database.execSQL("delete from mfHolding_desktop where contactid=?", new Object[]{contactId});

            byte[] rec = objToByte(mfDesktopHolding);

            ContentValues values = new ContentValues();
            values.put("portfolioresponse",rec);
            values.put("contactid",contactId);

            database.insert("mfHolding_desktop", null, values);
            AppLog.d(TAG, "MFHolding: Data inserted");
        } catch (Exception e) {
            AppLog.e(TAG, "inserMfHolding: ", e);
        }
    }

    /**
     * Reads the blob from the portfolioresponse column of mfHolding_desktop, the column
     * insertMfHolding writes, and returns null when no row matches.
     */
    public MfDesktopHolding getMfDesktopHoldingData(String contactId){
        Cursor cursor = null;

        MfDesktopHolding mfDesktopHolding = null;
        try {
            String sql = "select * from mfHolding_desktop where contactid=?";
            cursor = database.rawQuery(sql, new String[]{String.valueOf(contactId)}, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToLast();
                mfDesktopHolding = (MfDesktopHolding) byteToObj(cursor.getBlob(cursor.getColumnIndex("portfolioresponse")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // This block only logs. It returns the value found above, or null, and the catch has
        // nothing in the try that would throw.
        try {
            AppLog.d(TAG, "getMFHOLDING: ");
            return mfDesktopHolding;
        }catch (Exception e){
            AppLog.e(TAG, "getMFHOLDING: ",e);
        }
        return null;
    }

    /**
     * Keeps one validation object in validation_detail_table, replacing any earlier one.
     */
    public void insertallValidation(Validation validation) {

        try {
            database = this.getWritableDatabase();
            database.execSQL("delete from validation_detail_table");
            byte[] rec = objToByte(validation);
            ContentValues values = new ContentValues();
            values.put("validationresponse", rec);
            database.insert("validation_detail_table", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like getAssetTrans, this has no count check. An empty table makes getBlob throw inside the
     * try, and null is returned.
     */
    public Validation getAllValidations() {

        Cursor c = null;

        Validation assetListResponse = null;
        try {
            c = database.rawQuery("select * from validation_detail_table", null, null);

            c.moveToLast();
            assetListResponse = (Validation) byteToObj(c.getBlob(c
                    .getColumnIndex("validationresponse")));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Only returns the local variable, so the catch and the final return null are never
        // reached by anything in the try.
        try {
            return assetListResponse;

        }catch (Exception e){
            AppLog.e(TAG, "instance initializer: ", e);
        }
        return null;
    }
}
