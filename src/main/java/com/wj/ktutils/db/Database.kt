/*
 * Kotlin helpers over Android SQLite: a reference-counted open helper, table creation, insert,
 * replace and delete from name-value pairs, and a select builder whose cursor rows become column
 * maps for a row parser. bindNamedArgs rewrites {name} placeholders in where clauses to ? and
 * passes the values separately as strings, so values are bound rather than pasted into the SQL.
 */
package com.wj.ktutils.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.concurrent.atomic.AtomicInteger

/**
 * An open helper whose database stays open while any use{} block runs; the last block to finish
 * closes it, so nested and concurrent blocks share one connection.
 */
abstract class ManagedSQLiteOpenHelper(
    ctx: Context,
    name: String?,
    factory: SQLiteDatabase.CursorFactory? = null,
    version: Int = 1
) : SQLiteOpenHelper(ctx, name, factory, version) {

    /**
     * Number of use blocks running now; the database is open exactly while this is above zero.
     */
    private val counter = AtomicInteger()
    private var db: SQLiteDatabase? = null

    /**
     * The result of f is returned after the count has been released, so the database must not be
     * kept past the block, because the last block to finish closes it.
     */
    fun <T> use(f: SQLiteDatabase.() -> T): T {
        try {
            // openDatabase is inside the try, so even if opening fails, finally still decrements
            // the count and keeps it balanced.
            return openDatabase().f()
        } finally {
            closeDatabase()
        }
    }

    @Synchronized
    private fun openDatabase(): SQLiteDatabase {
        // Only the first of overlapping users opens the database: a use nested inside another
        // takes the count from 1 to 2 and reuses db.
        if (counter.incrementAndGet() == 1) {
            db = writableDatabase
        }
        return db!!
    }

    @Synchronized
    private fun closeDatabase() {
        // When the count is back at zero the connection closes; the next use opens it again.
        if (counter.decrementAndGet() == 0) {
            db?.close()
        }
    }
}

/**
 * Parses one row given as column name to value: INTEGER columns arrive as Long, REAL as Double,
 * TEXT as String, BLOB as ByteArray and NULL as null.
 */
interface MapRowParser<out T> {
    fun parseRow(columns: Map<String, Any?>): T
}

fun SQLiteDatabase.createTable(tableName: String, ifNotExists: Boolean = false, vararg columns: Pair<String, SqlType>) {
    val ifNotExistsText = if (ifNotExists) "IF NOT EXISTS" else ""
    // For example createTable("t", true, "id" to INTEGER + PRIMARY_KEY, "name" to TEXT) runs
    // CREATE TABLE IF NOT EXISTS `t`(id INTEGER PRIMARY KEY, name TEXT); each column type is
    // written with its toString.
    execSQL(columns.joinToString(", ", prefix = "CREATE TABLE $ifNotExistsText `$tableName`(", postfix = ");") {
        "${it.first} ${it.second}"
    })
}

fun SQLiteDatabase.insert(tableName: String, vararg values: Pair<String, Any?>): Long =
    insert(tableName, null, values.toContentValues())

fun SQLiteDatabase.replace(tableName: String, vararg values: Pair<String, Any?>): Long =
    replace(tableName, null, values.toContentValues())

/**
 * Deletes the rows matching whereClause (all rows when it is empty); {name} placeholders in it are
 * bound from args.
 */
fun SQLiteDatabase.delete(tableName: String, whereClause: String = "", vararg args: Pair<String, Any>): Int {
    val (where, bound) = bindNamedArgs(whereClause, args)
    // An empty clause becomes null, which deletes every row; delete("t", "id = {id}", "id" to 5)
    // runs "id = ?" with ["5"].
    return delete(tableName, where.ifEmpty { null }, bound)
}

fun SQLiteDatabase.select(tableName: String): SelectQueryBuilder = SelectQueryBuilder(this, tableName)

class SelectQueryBuilder(private val db: SQLiteDatabase, private val tableName: String) {
    // Both stay null until whereArgs is called, so exec without it returns every row.
    private var selection: String? = null
    private var selectionArgs: Array<String>? = null

    /**
     * The condition as written; each {name} in it becomes a bound parameter taking the value of
     * the pair with that name, e.g. whereArgs("type = {type}", "type" to "0").
     */
    fun whereArgs(select: String, vararg args: Pair<String, Any>): SelectQueryBuilder {
        val (where, bound) = bindNamedArgs(select, args)
        selection = where
        selectionArgs = bound
        return this
    }

    fun <T> exec(f: Cursor.() -> T): T =
        db.query(tableName, null, selection, selectionArgs, null, null, null).use { it.f() }
}

fun <T : Any> Cursor.parseList(parser: MapRowParser<T>): List<T> {
    // Presized to the row count; an empty cursor fails moveToFirst and yields an empty list.
    val list = ArrayList<T>(count)
    if (moveToFirst()) {
        do {
            // A new map for every row; if two columns share a name, only the later value is kept.
            val row = HashMap<String, Any?>(columnCount)
            for (i in 0 until columnCount) {
                row[getColumnName(i)] = when (getType(i)) {
                    Cursor.FIELD_TYPE_INTEGER -> getLong(i)
                    Cursor.FIELD_TYPE_FLOAT -> getDouble(i)
                    Cursor.FIELD_TYPE_STRING -> getString(i)
                    Cursor.FIELD_TYPE_BLOB -> getBlob(i)
                    else -> null
                }
            }
            list.add(parser.parseRow(row))
        } while (moveToNext())
    }
    return list
}

private val namedArg = Regex("\\{([^}]+)\\}")

private fun bindNamedArgs(clause: String, args: Array<out Pair<String, Any>>): Pair<String, Array<String>?> {
    // With no args the clause comes back unchanged and any braces in it stay as literal text.
    if (args.isEmpty()) return clause to null
    // If a name is repeated, its last value wins.
    val values = args.toMap()
    val bound = ArrayList<String>()
    // Each placeholder becomes its own ?, in order of appearance, so a name used twice is bound
    // twice.
    val where = namedArg.replace(clause) {
        val name = it.groupValues[1]
        val value = values[name] ?: throw IllegalStateException("Can't find a value for $name")
        // Booleans bind as "1" or "0", matching the integers SQLite stores for them.
        bound.add(if (value is Boolean) (if (value) "1" else "0") else value.toString())
        "?"
    }
    return where to bound.toTypedArray()
}

private fun Array<out Pair<String, Any?>>.toContentValues(): ContentValues {
    val values = ContentValues()
    for ((key, value) in this) {
        // Only these types map onto ContentValues; any other type, such as a Char, throws
        // IllegalArgumentException.
        when (value) {
            null -> values.putNull(key)
            is Boolean -> values.put(key, value)
            is Byte -> values.put(key, value)
            is ByteArray -> values.put(key, value)
            is Double -> values.put(key, value)
            is Float -> values.put(key, value)
            is Int -> values.put(key, value)
            is Long -> values.put(key, value)
            is Short -> values.put(key, value)
            is String -> values.put(key, value)
            else -> throw IllegalArgumentException("Non-supported value type: ${value.javaClass.name}")
        }
    }
    return values
}
