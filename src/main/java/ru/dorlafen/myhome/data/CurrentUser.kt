/*
 * Room table row for a user, keyed by name, with password and token columns.
 */
package ru.dorlafen.myhome.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class CurrentUser(
    @PrimaryKey
    var name: String = "",
    @ColumnInfo(name = "password")
    var password: String = "",
    @ColumnInfo(name = "token")
    var token: String = ""
){

}
