/*
 * Opens the app's SQLite database through SQLiteOpenHelper and maps annotated bean classes to
 * tables by reflection. A class's Table annotation supplies the table name, its PrimaryKey and
 * Column fields supply column names, and getTypeString turns each field's Java type into the
 * column type text used by create and alter. Writes flatten each annotated field to its toString
 * text in ContentValues, while get builds fresh instances and fills int, String, long, float and
 * double fields from the cursor. Most public operations first ask isExist whether the table is in
 * sqlite_master and return false, -1 or null when it is not. Four fixed tables are built in
 * onCreate, and a version bump drops three of them and rebuilds all four.
 */
package com.bravirex.facesignin.sqlite.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库创建
 */
public class DBHelper extends SQLiteOpenHelper{
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on existing installs, which drops
     * the sign-in, attend-shift and role-menu tables together with their rows.
     */
    public static final int DB_VERSION = 28;
    /**
     * File name opened by the one-argument constructor.
     */
    public static final String DATABASE_NAME="dingchaozn.db";
    /**
     * Fixed table names built by initTables; the crash-log table is the only one of the four that
     * upgradeTable leaves in place.
     */
    public static final String SYS_SIGN_IN = "sys_sign_in";
    public static final String SYS_ATTEND_SHIFT="sys_attend_shift";
    public static final String SYS_ROLE_MENU = "sys_role_menu";
    public static final String SYS_APP_CRASH_LOG = "sys_app_crash_log";

    /**
     * Both constructors pass DB_VERSION; the second lets a caller open a different database file
     * with the same schema and upgrade rules.
     */
    DBHelper(Context context){
        super(context,DATABASE_NAME,null,DB_VERSION);
    }
    DBHelper(Context context,String databaseName){
        super(context,databaseName,null,DB_VERSION);
    }

    /**
     * Runs once, when the database file is first created at the current version.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        initTables(sqLiteDatabase);
    }
    /**
     * Ignores oldVersion and newVersion, so every version bump takes the same drop-and-rebuild
     * path.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // 删除旧表后重新建表
        upgradeTable(sqLiteDatabase);
        // Creation must follow the drops: with IF NOT EXISTS, a table still present would keep its
        // old column set. The crash-log table is not dropped, so it keeps both its rows and its
        // schema.
        initTables(sqLiteDatabase);
    }

    @Override
    public SQLiteDatabase getReadableDatabase(){
        return super.getReadableDatabase();
    }

    /**
     * Creates the four fixed tables inside one transaction; IF NOT EXISTS lets this run again
     * after upgradeTable without failing on the table it did not drop.
     */
    protected void initTables(SQLiteDatabase sqLiteDatabase){
        sqLiteDatabase.beginTransaction();
        String sql = "create table IF NOT EXISTS "+SYS_SIGN_IN
                +"(id varchar(32) primary key,tenant_id long,stud_id long,attend_id long,kind int,image_url varchar(256),bill_date datetime,create_date long,finished int,ai_temp varchar(8))";
        sqLiteDatabase.execSQL(sql);
        sql = "create table IF NOT EXISTS "+SYS_ATTEND_SHIFT
                +"(id long primary key,tenant_id long,attend_name varchar(40),beg_time datetime,end_time datetime,push int,manual_mode int" +
                ",enable_suffix int,suffix_txt varchar(10),remark varchar(80),order_by int,kind int,flag int)";
        sqLiteDatabase.execSQL(sql);
        sql = "create table IF NOT EXISTS "+SYS_ROLE_MENU
                + "(tenant_id long,role_id long,user_id long,menu_id long,parent_id long," +
                "menu_name varchar(20),menu_icon varchar(20),component varchar(40),menu_path varchar(40),order_no int," +
                "perms varchar(10),kind int,auth1 int,auth2 int,auth3 int,auth4 int,auth5 int)";
        sqLiteDatabase.execSQL(sql);
        sql = "create table IF NOT EXISTS " + SYS_APP_CRASH_LOG
                + "(id long primary key,app_log text)";
        sqLiteDatabase.execSQL(sql);

        // Marking success before endTransaction commits all four statements together; without it
        // endTransaction would roll them back.
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }

    /**
     * Drops three of the four fixed tables in one transaction so they disappear together before
     * initTables rebuilds them.
     */
    private void upgradeTable(SQLiteDatabase sqLiteDatabase){
        sqLiteDatabase.beginTransaction();
        String sql = "DROP TABLE IF EXISTS "+SYS_SIGN_IN;
        sqLiteDatabase.execSQL(sql);
        sql = "DROP TABLE IF EXISTS "+SYS_ATTEND_SHIFT;
        sqLiteDatabase.execSQL(sql);
        sql = "DROP TABLE IF EXISTS "+SYS_ROLE_MENU;
        sqLiteDatabase.execSQL(sql);

        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }

    /**
     * Scans the class's own annotations for Table and returns its tableName. Throws
     * IllegalStateException when the class has no declared annotations, when none of them is
     * Table, or when tableName is empty, so every bean-based method below fails fast on an
     * unannotated class.
     */
    private String getTableName(Class<?> bean){
        Annotation []annotations = bean.getDeclaredAnnotations();
        if (annotations==null||annotations.length==0){
            throw new IllegalStateException("you must use Table annotation for bean");
        }

        String tableName = null;
        for (Annotation a:annotations){
            if (a instanceof Table){
                tableName = ((Table)a).tableName();
            }
        }
        if (TextUtils.isEmpty(tableName)){
            throw new IllegalStateException("you must use Table annotation for bean");
        }
        return tableName;
    }
    /**
     * Takes the table name from the Table annotation; getTableName throws before any SQL runs if
     * it is missing.
     */
    public void create(Class<?> bean){
        String tableName = getTableName(bean);
        create(tableName,bean);
    }

    public void create(String tableName,Class<?> bean){
        StringBuilder builder= new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" ");

        String columnDefs = "";
        // 主键定义总是放在最前面
        String primaryKeyDef = "";
        Field[] fields = bean.getDeclaredFields();
        for(Field f:fields){
            f.setAccessible(true);
            if (f.isAnnotationPresent(PrimaryKey.class)){
                PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                boolean autoincrement = pk.autoincrement();
                String column = pk.column();
                // The definition ends with a comma because Column definitions always follow it; if
                // several fields carry PrimaryKey, each overwrites the last, so only the final one
                // is kept.
                primaryKeyDef = String.format(column + " %s primary key " +(autoincrement?"autoincrement," : ","), getTypeString(f));
            }
            else if (f.isAnnotationPresent(Column.class)){
                Column column = f.getAnnotation(Column.class);
                String name= column.column();
                // Each definition ends with a comma; the trailing one is cut off before the
                // statement runs.
                columnDefs+=String.format(name + " %s,", getTypeString(f));
            }
        }
        // With no Column fields nothing is created, even when a PrimaryKey field exists, and the
        // call returns without any error.
        if (TextUtils.isEmpty(columnDefs)){
            return;
        }
        builder.append("(");
        builder.append(primaryKeyDef);
        builder.append(columnDefs.substring(0,columnDefs.length() - 1));
        builder.append(")");
        // Errors from execSQL reach the caller here, whereas most other methods catch and print
        // them.
        getWritableDatabase().execSQL(builder.toString());
    }

    /**
     * Overwrites the matching rows with every annotated field of the bean. Returns false when the
     * table is missing or reflection or the update throws, and true otherwise, even when no row
     * matched, because the changed-row count from db.update is not read.
     */
    public boolean update(Object bean,String tableName,String whereClause,
                              String []whereArgs){
        if (!isExist(tableName)){
            return false;
        }
        Class<?> beanClass = bean.getClass();

        ContentValues contentValues = new ContentValues();
        Field[] fields = beanClass.getDeclaredFields();
        try{
            SQLiteDatabase db = getWritableDatabase();
            for(Field f:fields){
                f.setAccessible(true);

                if (f.isAnnotationPresent(Column.class)){
                    Column column = f.getAnnotation(Column.class);
                    String name= column.column();
                    Object value= f.get(bean);
                    // Each value is stored as its toString text, and a null field becomes an empty
                    // string rather than SQL NULL.
                    contentValues.put(name,value == null?"":value.toString());
                }
                else if (f.isAnnotationPresent(PrimaryKey.class)){
                    PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                    boolean autoincrement = pk.autoincrement();
                    String column = pk.column();
                    // The key is written only when autoincrement is false, so an autoincrement key
                    // stays unchanged in updated rows.
                    if (!autoincrement){
                        Object value= f.get(bean);
                        contentValues.put(column,value == null?"":value.toString());
                    }
                }
            }

            db.update(tableName, contentValues, whereClause,
                        whereArgs);
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Varargs form that takes the table name from the bean's Table annotation, e.g. update(bean,
     * "id=?", "7") updates the rows whose id is 7.
     */
    public boolean update(Object bean,String whereClause,
                          String ...whereArgs){
        String tableName = getTableName(bean.getClass());
        return update(bean,tableName,whereClause,whereArgs);
    }

    /**
     * Builds one row the same way as update, so an autoincrement key is left for SQLite to assign
     * and null fields are stored as empty strings.
     */
    public boolean insert(Object bean,String tableName){
        if (!isExist(tableName)){
            return false;
        }

        Class<?> beanClass = bean.getClass();
        ContentValues contentValues = new ContentValues();
        Field[] fields = beanClass.getDeclaredFields();
        try{
            SQLiteDatabase db = getWritableDatabase();
            for(Field f:fields){
                f.setAccessible(true);

                if (f.isAnnotationPresent(Column.class)){
                    Column column = f.getAnnotation(Column.class);
                    String name= column.column();
                    Object value= f.get(bean);
                    contentValues.put(name,value == null?"":value.toString());
                }
                else if (f.isAnnotationPresent(PrimaryKey.class)){
                    PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                    boolean autoincrement = pk.autoincrement();
                    String column = pk.column();
                    if (!autoincrement){
                        Object value= f.get(bean);
                        contentValues.put(column,value == null?"":value.toString());
                    }
                }
            }
            long id = db.insert(tableName, "", contentValues);
            // insert 失败时返回 -1
            return id!=-1;
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Inserts the whole list in one transaction so the rows commit together, reflecting each
     * element's own class per row. A single insert that fails returns -1 without throwing, so that
     * row is skipped while the rest still commit and the method still returns true.
     */
    private  <T> boolean insertList(List<T> list, String tableName) {
        if (!isExist(tableName)){
            return false;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();  //手动设置开始事务
        try {

            for (Object bean : list) {
                Class<?> beanClass = bean.getClass();

                ContentValues contentValues = new ContentValues();
                Field[] fields = beanClass.getDeclaredFields();

                for (Field f : fields) {
                    f.setAccessible(true);

                    if (f.isAnnotationPresent(Column.class)) {
                        Column column = f.getAnnotation(Column.class);
                        String name = column.column();
                        Object value = f.get(bean);
                        contentValues.put(name, value == null ? "" : value.toString());
                    } else if (f.isAnnotationPresent(PrimaryKey.class)) {
                        PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                        boolean autoincrement = pk.autoincrement();
                        String column = pk.column();
                        if (!autoincrement) {
                            Object value = f.get(bean);
                            contentValues.put(column, value == null ? "" : value.toString());
                        }
                    }
                }
                db.insert(tableName, "", contentValues);
            }
            db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
            // The exception skips setTransactionSuccessful, so endTransaction in finally rolls
            // back every row inserted so far.
            return false;
        }
        finally {
            if (db.isOpen()) {
                db.endTransaction();    //处理完成
            }
        }
    }

    /**
     * Resolves the table from the Table annotation; insert(bean, tableName) repeats the isExist
     * check.
     */
    public boolean insert(Object bean){
        String tableName = getTableName(bean.getClass());
        if (!isExist(tableName)) return false;
        return insert(bean,tableName);
    }

    /**
     * Public entry for the batch insert; an empty list still returns true after committing an
     * empty transaction.
     */
    public <T> boolean insertTransaction(List<T> list, String tableName) {
        if (!isExist(tableName)) return false;
        return insertList(list,tableName);
    }

    /**
     * 返回表中数据个数
     * @param bean
     * @return -1 表示表不存在，出错时返回 0
     */
    public long getCount(Class<?> bean){
        // "where 1=1" matches every row, so this counts the whole table.
        return getCount(bean,"where 1=1");
    }

    /**
     * The selection is pasted verbatim after the table name, so it must carry its own WHERE
     * keyword, e.g. getCount(bean, "where finished=0") runs "select count(*) from <table> where
     * finished=0".
     */
    public long getCount(Class<?> bean, String selection){
        String tableName = getTableName(bean);
        if (!isExist(tableName)){
            return -1;
        }
        long num = 0;
        Cursor cursor = null;
        try {
            String sqlGetCount = String.format("select count(*) from %s %s",tableName,selection);
            cursor = getReadableDatabase().rawQuery(
                    sqlGetCount, null);
            cursor.moveToFirst();
            num = cursor.getLong(0);
            // Closing here and nulling the reference keeps the finally block from closing the
            // cursor a second time.
            cursor.close();
            cursor = null;
            return num;
        }catch(Exception ex){
            ex.printStackTrace();
        }
        finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // Reached only when the query threw.
        return 0;
    }

    /**
     * 某个值是否已经存在
     * @param tableName
     * @param selection
     * @return boolean
     */
    public boolean isDataExist(String tableName,String selection) {
        // Skips the isExist check: a missing table makes rawQuery throw, which is caught and
        // reported as false. As in getCount, the selection must bring its own WHERE.
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try{
            cursor = db.rawQuery(String.format("SELECT * FROM %s %s",tableName,selection), null);
            // One row is enough to answer; the cursor is not read past the first move.
            if (cursor.moveToNext()) {
                return true;
            }
            else {
                return false;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        finally{
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
                cursor = null;
            }
        }
        return false;
    }

    /**
     * Removes every row but keeps the table and its schema.
     */
    public boolean clear(String tableName){
        if (!isExist(tableName)){
            return false;
        }
        SQLiteDatabase db = null;
        try{
            db = getReadableDatabase();
            db.execSQL(String.format("DELETE from '%s'",tableName));
            return true;
        }catch(Exception ex){
            ex.printStackTrace();
        }
        finally{
            if (db!=null && db.isOpen()){
                // Closes the database the helper holds, so the next call reopens it through
                // getReadableDatabase or getWritableDatabase; delete(String, String) does the
                // same.
                db.close();
            }
        }
        return false;
    }

    /**
     * Sets one column on the rows chosen by whereClause, which must include WHERE, binding val as
     * a string parameter. Example: update("sys_sign_in", "finished", 1, "where id='a'") runs
     * "UPDATE sys_sign_in SET finished=? where id='a'" with "1".
     */
    public boolean update(String tableName,String field,Object val,
                          String whereClause){

        if (!isExist(tableName)){
            return false;
        }
        try {
            String sqlUpdate = String.format("UPDATE %s SET %s=? %s",tableName,field,whereClause);
            // A null val throws inside the try, so the method returns false without touching the
            // table.
            getReadableDatabase().execSQL(sqlUpdate, new Object[]{val.toString()});
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Appends one column to an existing table; SQLite's ALTER TABLE ADD leaves existing rows with
     * NULL in it.
     */
    private boolean alter(String tableName,String field,String type){
        if (!isExist(tableName)){
            return false;
        }
        try {
            getWritableDatabase().execSQL(String.format
                    ("ALTER TABLE %s ADD %s %s",tableName,field,type));
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Brings an existing table up to date with the class by adding each Column field the table
     * lacks. Columns are only added, never removed or retyped, and PrimaryKey fields are not
     * checked. Returns false if any add fails, but still tries the remaining fields.
     */
    public boolean alter(Class<?> bean){
        String tableName = getTableName(bean);
        if (!isExist(tableName)){
            return false;
        }
        boolean ok = true;
        Field[] fields = bean.getDeclaredFields();
        for(Field f:fields){
            f.setAccessible(true);

            if (f.isAnnotationPresent(Column.class)){
                Column column = f.getAnnotation(Column.class);
                String name= column.column();
                if (!isColumnExist(tableName,name)){
                    if (!alter(tableName,name,getTypeString(f))){
                        ok = false;
                    }
                }
            }
        }
        return ok;
    }

    /**
     * LIMIT 0 returns no rows, but the cursor still carries the column names, so getColumnIndex
     * shows whether the column exists. A missing table makes the query throw and is reported as
     * false.
     */
    private boolean isColumnExist(String tableName,String columnName){
        Cursor cursor = null;
        boolean[] result = {false};
        try{

            cursor = getReadableDatabase().rawQuery("SELECT * FROM " + tableName + " LIMIT 0",null);
            if (cursor!=null){
                result[0] = cursor.getColumnIndex(columnName) != -1;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            if (cursor!=null && !cursor.isClosed()){
                cursor.close();
            }
        }
        return result[0];
    }

    /**
     * Looks the name up in sqlite_master, which also lists indexes, views and triggers, so any
     * schema object with that name counts. A null or empty name returns false without a query.
     */
    public boolean isExist(String tableName) {
        if(TextUtils.isEmpty(tableName)){
            return false;
        }
        String sql = "select * from sqlite_master where name=?";
        Cursor cursor = null;
        boolean[] result = {false};
        try{
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.rawQuery(sql, new String[]{tableName});
            result[0] = cursor.getCount() != 0;
        }catch (Exception e){
            e.printStackTrace();
        }
        finally {
            if (cursor!=null && !cursor.isClosed()){
                cursor.close();
            }
        }
        return result[0];
    }

    /**
     * Maps a field's Java type to the column type text used by create and alter: int gives
     * integer, String text, long long, float and double the same string, and every other type,
     * boxed types and boolean included, falls back to varchar.
     */
    private String getTypeString(Field field){
        Class<?> type = field.getType();
        if (type.equals(int.class)){
            return "integer";
        }else if (type.equals(String.class)){
            return "text";
        }else if (type.equals(long.class)){
            return "long";
        }else if (type.equals(float.class)){
            return "feal";
        }else if (type.equals(double.class)){
            return "feal";
        }
        return "varchar";
    }


    /**
     * Shorthands for the full get below; passing limit 0 means no LIMIT clause is added.
     */
    public <T> List<T> get(Class<T> bean){
        return get(bean,null,null,null,0,0);
    }

    public <T> List<T> get(Class<T> bean,String selection){
        return get(bean,selection,null,null,0,0);
    }
    /**
     * Paging form: get(bean, 10, 20) returns at most 10 rows after skipping the first 20.
     */
    public <T> List<T> get(Class<T> bean,int limit,int offset){
        return get(bean,null,null,null,limit,offset);
    }
    public <T> List<T> get(Class<T> bean,String orderBy,String asc){
        return get(bean,null,orderBy,asc,0,0);
    }

    /**
     * Returns null when the table is missing or any step throws, and an empty list when no row
     * matches.
     */
    public <T> List<T> get(Class<T> bean,String selection,String orderBy,
                           String asc,int limit,int offset){

        String tableName = getTableName(bean);
        if (!isExist(tableName)){
            return null;
        }

        List<T> result = new ArrayList<>();
        Cursor cursor = null;

        try{
            SQLiteDatabase db = getReadableDatabase();
            //*代表所有字段
            String sql = String.format("SELECT * FROM %s ",tableName);
            String whereClause = null;
            if (!TextUtils.isEmpty(selection)){
                whereClause = selection;
            }
            String orderByClause = null;
            if (!TextUtils.isEmpty(orderBy)){
                // asc is pasted after the column as given, e.g. orderBy "create_date" with asc
                // "desc" gives " ORDER BY create_date desc"; a null asc prints the word null.
                orderByClause = String.format(" ORDER BY %s %s",orderBy,asc);
            }
            String limitClause = null;
            // A non-zero limit adds LIMIT and OFFSET together; offset has no effect while limit is
            // 0.
            if (0!=limit){
                limitClause = String.format(" limit %s offset %s",String.valueOf(limit)
                        ,String.valueOf(offset));
            }
            // The pieces are joined with no separator added, so selection must start with its own
            // WHERE; e.g. selection "where kind=1", limit 5 and offset 0 give "SELECT * FROM t
            // where kind=1 limit 5 offset 0".
            String sqlFinal = sql + (TextUtils.isEmpty(whereClause)?"":whereClause) +
                    (TextUtils.isEmpty(orderByClause)?"":orderByClause) +
                    (TextUtils.isEmpty(limitClause)?"":limitClause);

            cursor = db.rawQuery(sqlFinal, null);
            Field[] fields = bean.getDeclaredFields();
            while(cursor.moveToNext()){
                // Needs an accessible no-argument constructor; otherwise newInstance throws and
                // the whole call returns null.
                T t = bean.newInstance();
                for (Field f:fields){
                    f.setAccessible(true);

                    String columnName = "";
                    if (f.isAnnotationPresent(Column.class)){
                        columnName = f.getAnnotation(Column.class).column();
                    }
                    else if (f.isAnnotationPresent(PrimaryKey.class)){
                        columnName = f.getAnnotation(PrimaryKey.class).column();
                    }
                    // Only annotated fields are filled; boolean, boxed and other types keep their
                    // default value even when the column is present.
                    if (!TextUtils.isEmpty(columnName)){
                        Class<?> type = f.getType();
                        if (type.equals(int.class)){
                            f.set(t,cursor.getInt(cursor.getColumnIndex(columnName)));
                        }else if (type.equals(String.class)){
                            f.set(t,cursor.getString(cursor.getColumnIndex(columnName)));
                        }else if (type.equals(long.class)){
                            f.set(t,cursor.getLong(cursor.getColumnIndex(columnName)));
                        }else if (type.equals(float.class)){
                            f.set(t,cursor.getFloat(cursor.getColumnIndex(columnName)));
                        }else if (type.equals(double.class)){
                            f.set(t,cursor.getDouble(cursor.getColumnIndex(columnName)));
                        }
                    }
                }
                result.add(t);
            }
            return result;
        }catch(Exception ex){
            ex.printStackTrace();
        }
        finally{
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Removes rows through SQLiteDatabase.delete with bound whereArgs and returns true only when
     * at least one row went; a null whereClause deletes every row.
     */
    public boolean delete(Class<?> bean, String whereClause, String ...whereArgs){
        String tableName = getTableName(bean);
        if (!isExist(tableName)){
            return false;
        }

        try {
            SQLiteDatabase db = getWritableDatabase();
            int del = db.delete(tableName,  whereClause, whereArgs);
            return del>0;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs a raw DELETE with whereClause appended verbatim, so it must start with WHERE, or be
     * empty to clear the table. Returns true whenever no exception occurs, however many rows were
     * removed, and closes the database afterwards.
     */
    public boolean delete(String tableName, String whereClause){
        if (!isExist(tableName)){
            return false;
        }
        SQLiteDatabase db = null;
        try{
            db = getReadableDatabase();
            String sql = String.format("DELETE FROM %s %s",tableName,whereClause);
            Log.d("DBHelper","sql:" + sql);
            db.execSQL(sql);
            return true;
        }catch(Exception ex){
            ex.printStackTrace();
        }
        finally{
            if (db!=null && db.isOpen()){
                db.close();
            }
        }
        return false;
    }

}
