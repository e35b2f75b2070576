/*
 * Provides the app-wide Room database and the two DAOs taken from it. The database is built once
 * on the application context, and the unscoped DAO providers ask that one instance on each
 * injection.
 */
package com.welvania.iptv.di.module

import android.content.Context
import androidx.room.Room
import com.welvania.iptv.database.AppDatabase
import com.welvania.iptv.database.dao.TvDao
import com.welvania.iptv.database.dao.VodDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun database(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "iptv.db").build()

    @Provides
    fun tvDao(database: AppDatabase): TvDao = database.tvDao()

    @Provides
    fun vodDao(database: AppDatabase): VodDao = database.vodDao()
}
