/*
 * Contract exposing application-wide services through parameterless getters: the application
 * object, storage, settings, preferences, logging, work scheduling, repositories, a time source, a
 * channel and a measurement service. Two separate Executor instances are offered, one as the main
 * executor and one as the I/O executor, so callers pick the executor by name.
 */
package app.di;

import core.AuthStore;
import core.Cache;
import core.DeviceStore;
import core.Logger;
import core.Preferences;
import core.Settings;
import core.Store;
import core.WorkScheduler;

import data.DataSource;

import measurement.MeasurementService;

import android.app.Application;

import app.net.repository.NotificationRepository;
import app.time.TimeSource;

import sound.SoundPlayer;

import java.util.concurrent.Executor;

/**
 * Interface for accessing core application dependencies.
 */
public interface AppDependencies {

    Application getApplication();

    Store getStore();

    Executor getMainExecutor();

    DataSource getDataSource();

    Cache getCache();

    SoundPlayer getSoundPlayer();

    Settings getSettings();

    Preferences getPreferences();

    DeviceStore getDeviceStore();

    Logger getLogger();

    Executor getIoExecutor();

    WorkScheduler getWorkManager();

    AuthStore getAuthStore();

    NotificationRepository getDeviceRepository();

    TimeSource getTimeSource();

    NotificationRepository getNotificationRepository();

    io.grpc.d_2 getChannel();

    MeasurementService getMeasurementService();

}
