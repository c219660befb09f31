/*
 * Matches a configured list of apps and a whitelist of package names against the apps installed on
 * the device. getSupportedAppsOnDevice pairs each configured package with an installed
 * ApplicationInfo whose name matches ignoring case, enables apps whose package is whitelisted,
 * sorts the matches and appends a catch-all entry keyed by "*". It sets the enabled flag and app
 * info on the configured SupportedApp objects themselves, so both persist after the call. Each
 * Parcelable type here must read its fields in the order it writes them.
 */
package com.jalvazo.platform.model.notifications;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class LanvoVelConfig
  implements Content, Parcelable
{
  public static final Parcelable.Creator<LanvoVelConfig> CREATOR = new Parcelable.Creator()
  {
    public LanvoVelConfig createFromParcel(Parcel paramAnonymousParcel)
    {
      return new LanvoVelConfig(paramAnonymousParcel);
    }
    
    public LanvoVelConfig[] newArray(int paramAnonymousInt)
    {
      return new LanvoVelConfig[paramAnonymousInt];
    }
  };
  /**
   * The same value is written as a literal in isOtherAppEnabled and otherApp, so all three must
   * stay equal for the whitelist to enable the catch-all entry.
   */
  private static final String OTHER_APP_IDENTIFIER = "*";
  private List<LanvoVelConfig.SupportedApp> supportedApps;
  private List<String> whiteList;
  
  /**
   * Leaves both lists null, and getSupportedAppsOnDevice dereferences both, so they must be set
   * before it runs.
   */
  public LanvoVelConfig() {}
  
  /**
   * Reads in the order writeToParcel writes: supported apps first, then the whitelist.
   */
  private LanvoVelConfig(Parcel paramParcel)
  {
    supportedApps = paramParcel.createTypedArrayList(LanvoVelConfig.SupportedApp.CREATOR);
    whiteList = paramParcel.createStringArrayList();
  }
  
  public LanvoVelConfig(List<LanvoVelConfig.SupportedApp> paramList, List<String> paramList1)
  {
    supportedApps = paramList;
    whiteList = paramList1;
  }
  
  private List<LanvoVelConfig.SupportedApp> getSupportedApps()
  {
    return supportedApps;
  }
  
  private List<String> getWhiteList()
  {
    return whiteList;
  }
  
  /**
   * The result becomes the enabled flag of the catch-all entry that is appended last.
   */
  private boolean isOtherAppEnabled()
  {
    return getWhiteList().contains("*");
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Reads the catch-all entry's title from a string resource and passes it to the String overload.
   */
  public List<LanvoVelConfig.SupportedApp> getSupportedAppsOnDevice(PackageManager paramPackageManager, Resources paramResources)
  {
    return getSupportedAppsOnDevice(paramPackageManager, paramResources.getString(2132017526));
  }
  
  /**
   * The loops run over configured apps, their packages and the installed list, so the work grows
   * with the product of the three sizes. An app is added once even when several of its packages
   * are installed, because equals finds the same object by identity. Its appInfo ends up as the
   * last match, and enabled is only ever set to true here. Example: an app with packages [a, b],
   * both installed, only b whitelisted, is added on a, then enabled and given b's info.
   */
  public List<LanvoVelConfig.SupportedApp> getSupportedAppsOnDevice(PackageManager paramPackageManager, String paramString)
  {
    ArrayList localArrayList = new ArrayList();
    List localList = paramPackageManager.getInstalledApplications(128);
    Iterator localIterator1 = getSupportedApps().iterator();
    while (localIterator1.hasNext())
    {
      LanvoVelConfig.SupportedApp localSupportedApp = (LanvoVelConfig.SupportedApp)localIterator1.next();
      Iterator localIterator2 = LanvoVelConfig.SupportedApp.packagesOf(localSupportedApp).iterator();
      while (localIterator2.hasNext())
      {
        String str = (String)localIterator2.next();
        Iterator localIterator3 = localList.iterator();
        while (localIterator3.hasNext())
        {
          ApplicationInfo localApplicationInfo = (ApplicationInfo)localIterator3.next();
          // Package names match ignoring case, but the whitelist lookup below is case-sensitive
          // against the configured name.
          if (str.equalsIgnoreCase(localApplicationInfo.packageName))
          {
            if (getWhiteList().contains(str)) {
              localSupportedApp.setEnabled(true);
            }
            localSupportedApp.setAppInfo(localApplicationInfo);
            if (!localArrayList.contains(localSupportedApp)) {
              localArrayList.add(localSupportedApp);
            }
          }
        }
      }
    }
    // compareTo puts "sms" and "phone" titles first, then orders alphabetically ignoring case.
    // Example: Zeta, SMS, alpha, Phone become Phone, SMS, alpha, Zeta.
    Collections.sort(localArrayList);
    // Appended after sorting so the catch-all always comes last, and added even when nothing
    // matched, so the result is never empty.
    localArrayList.add(LanvoVelConfig.SupportedApp.otherApp(isOtherAppEnabled(), paramString));
    return localArrayList;
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeTypedList(supportedApps);
    paramParcel.writeStringList(whiteList);
  }
  
  /**
   * One configured app: package names, URL schemes, order and title, plus an enabled flag and an
   * ApplicationInfo that are set at run time.
   */
  public static class SupportedApp
    implements Comparable<SupportedApp>, Content, Parcelable
  {
    public static final Parcelable.Creator<SupportedApp> CREATOR = new Parcelable.Creator()
    {
      public LanvoVelConfig.SupportedApp createFromParcel(Parcel paramAnonymousParcel)
      {
        return new LanvoVelConfig.SupportedApp(paramAnonymousParcel);
      }
      
      public LanvoVelConfig.SupportedApp[] newArray(int paramAnonymousInt)
      {
        return new LanvoVelConfig.SupportedApp[paramAnonymousInt];
      }
    };
    /**
     * The transient modifier keeps appInfo and isEnabled out of serializers that honour it, yet
     * writeToParcel still writes both.
     */
    private transient ApplicationInfo appInfo;
    /**
     * Lowercased titles that compareTo sorts ahead of all others.
     */
    private final List<String> highPriorityItems = Arrays.asList(new String[] { "sms", "phone" });
    private transient boolean isEnabled;
    private int order;
    private List<String> packages;
    private List<String> schemes;
    private String title;
    
    SupportedApp() {}
    
    /**
     * Must follow writeToParcel's order: enabled byte, app info, packages, schemes, order, title.
     * Any non-zero byte reads as enabled.
     */
    SupportedApp(Parcel paramParcel)
    {
      boolean bool;
      if (paramParcel.readByte() != 0) {
        bool = true;
      } else {
        bool = false;
      }
      isEnabled = bool;
      appInfo = ((ApplicationInfo)paramParcel.readParcelable(ApplicationInfo.class.getClassLoader()));
      packages = paramParcel.createStringArrayList();
      schemes = paramParcel.createStringArrayList();
      order = paramParcel.readInt();
      title = paramParcel.readString();
    }
    
    public SupportedApp(List<String> paramList1, List<String> paramList2, int paramInt, String paramString)
    {
      packages = paramList1;
      schemes = paramList2;
      order = paramInt;
      title = paramString;
    }
    
    /**
     * Builds the catch-all entry: the single package "*", no schemes, order 0 and no appInfo.
     */
    static SupportedApp otherApp(boolean paramBoolean, String paramString)
    {
      SupportedApp localSupportedApp = new SupportedApp();
      localSupportedApp.isEnabled = paramBoolean;
      localSupportedApp.title = paramString;
      localSupportedApp.packages = new ArrayList();
      localSupportedApp.packages.add("*");
      localSupportedApp.schemes = Collections.emptyList();
      return localSupportedApp;
    }
    
    static List packagesOf(SupportedApp paramSupportedApp)
    {
      return paramSupportedApp.packages;
    }
    
    /**
     * High-priority titles come first; within the same group, titles compare ignoring case. Both
     * titles must be non-null, because toLowerCase is called on each.
     */
    public int compareTo(SupportedApp paramSupportedApp)
    {
      boolean otherHigh = highPriorityItems.contains(paramSupportedApp.getTitle().toLowerCase());
      boolean thisHigh = highPriorityItems.contains(title.toLowerCase());
      if (thisHigh != otherHigh) {
        return thisHigh ? -1 : 1;
      }
      return title.compareToIgnoreCase(paramSupportedApp.getTitle());
    }
    
    public int describeContents()
    {
      return 0;
    }
    
    /**
     * Compares enabled, order, packages, schemes and title but not appInfo; the list and title
     * fields must be non-null on this instance.
     */
    public boolean equals(Object paramObject)
    {
      if (this == paramObject) {
        return true;
      }
      if ((paramObject != null) && (getClass() == paramObject.getClass()))
      {
        SupportedApp localSupportedApp = (SupportedApp)paramObject;
        if (isEnabled != localSupportedApp.isEnabled) {
          return false;
        }
        if (order != localSupportedApp.order) {
          return false;
        }
        if (!packages.equals(localSupportedApp.packages)) {
          return false;
        }
        if (!schemes.equals(localSupportedApp.schemes)) {
          return false;
        }
        return title.equals(localSupportedApp.title);
      }
      return false;
    }
    
    public ApplicationInfo getAppInfo()
    {
      return appInfo;
    }
    
    public int getOrder()
    {
      return order;
    }
    
    public List<String> getPackages()
    {
      return packages;
    }
    
    public List<String> getSchemes()
    {
      return schemes;
    }
    
    public String getTitle()
    {
      return title;
    }
    
    /**
     * Hashes the same fields as equals, and since isEnabled is among them, setEnabled changes the
     * hash.
     */
    public int hashCode()
    {
      int i;
      if (isEnabled) {
        i = 1;
      } else {
        i = 0;
      }
      return (((i * 31 + packages.hashCode()) * 31 + schemes.hashCode()) * 31 + order) * 31 + title.hashCode();
    }
    
    public boolean isEnabled()
    {
      return isEnabled;
    }
    
    void setAppInfo(ApplicationInfo paramApplicationInfo)
    {
      appInfo = paramApplicationInfo;
    }
    
    public void setEnabled(boolean paramBoolean)
    {
      isEnabled = paramBoolean;
    }
    
    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
      paramParcel.writeByte((byte) (isEnabled ? 1 : 0));
      paramParcel.writeParcelable(appInfo, paramInt);
      paramParcel.writeStringList(packages);
      paramParcel.writeStringList(schemes);
      paramParcel.writeInt(order);
      paramParcel.writeString(title);
    }
  }
}
