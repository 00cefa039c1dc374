/*
 * Room access to the CurrentUser table: a LiveData list for observers, plus blocking calls to read
 * all rows, save, look up by name, update and delete.
 */
package ru.dorlafen.myhome.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface CurrentUserDao {
    @Query("SELECT * FROM currentUser")
    fun getAll(): LiveData<List<CurrentUser>>

    /**
     * With REPLACE, inserting a name that already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertParameter(parameter: CurrentUser)

    @Query("SELECT * FROM currentUser")
    fun getAllParameters(): List<CurrentUser>

    @Query("SELECT * FROM currentUser WHERE name = :name")
    fun getByName(name: String): CurrentUser

    @Delete
    fun deleteParameter(parameter: CurrentUser)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateParameter(parameter: CurrentUser)
}
