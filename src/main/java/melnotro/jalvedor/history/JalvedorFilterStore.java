/*
 * Defines a store of jalvedor history filters keyed by FilterType, and the immutable Filters value
 * it holds. The store's methods read, set or observe (as a Flow) a Filters for a FilterType, and
 * count or detect active filters in a given Filters. Filters holds seven fields whose defaults are
 * fixed in the static initializer: the last 31 days up to the initialisation day, filter type
 * SPORT, empty category and type lists, no status and two sales channels. Masked constructors and
 * copy$default fill or keep fields by bit, FilterParser builds a Filters from URI query
 * parameters, and FiltersCreator rebuilds one from a Parcel in writeToParcel's order.
 */
package melnotro.jalvedor.history;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import fortuna.core.jalvedorHistory.model.FilterType;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

import org.joda.time.LocalDate;

/**
 * Pairs a FilterType key with a Filters value in setFilters, getFilters and getFilterState, while
 * countFilters and hasFilters take a Filters directly.
 */
public interface JalvedorFilterStore {
  int countFilters(Filters paramFilters);
  
  Flow getFilterState(FilterType paramFilterType);
  
  Filters getFilters(FilterType paramFilterType);
  
  boolean hasFilters(Filters paramFilters);
  
  void setFilters(FilterType paramFilterType, Filters paramFilters);
  
  /**
   * Jalvedor history filters with final fields, passed as a Parcelable and built from URI query
   * parameters by FilterParser.
   */
  public static final class Filters implements Parcelable {
    public static final Parcelable.Creator<Filters> CREATOR;
    
    /**
     * Empty list; a category list equal to it does not count as an active filter.
     */
    public static final List<String> DEFAULT_CATEGORY;
    
    /**
     * Start of the default window: LocalDate.now() minus 31 days, evaluated once in the static
     * block below.
     */
    public static final LocalDate DEFAULT_DATE_FROM;
    
    /**
     * End of the default window: the day the class was initialised, which stops matching the
     * current date once the process runs past midnight.
     */
    public static final LocalDate DEFAULT_DATE_TO;
    
    /**
     * Written to and read from the Parcel, but not parsed from URIs and not checked by
     * hasActiveFilters.
     */
    public static final List<String> DEFAULT_SALES_CHANNELS;
    
    public static final List<String> DEFAULT_TYPE = CollectionsKt.emptyList();
    
    /**
     * Status is the only field allowed to be null, and null is its default.
     */
    public static final String DEFAULT_STATUS = null;
    
    /**
     * Stateless parser shared through the class; it is built before the static block runs, which
     * does no harm because its constructor reads no defaults.
     */
    public static final FilterParser PARSER = new FilterParser(null);
    
    public static final int FIELD_COUNT = 8;
    
    public final List<String> category;
    
    public final LocalDate dateFrom;
    
    public final LocalDate dateTo;
    
    public final String filterType;
    
    public final List<String> salesChannelsFilter;
    
    public final String status;
    
    public final List<String> type;
    
    /**
     * Rejects null for every argument except status, the fifth, with a NullPointerException from
     * the Kotlin checks, and stores the list references as given.
     */
    public Filters(LocalDate paramLocalDate1, LocalDate paramLocalDate2, String paramString, List<String> paramList1, String paramString1, List<String> paramList2, List<String> paramList3) {
      Intrinsics.checkNotNullParameter(paramLocalDate1, "dateFrom");
      Intrinsics.checkNotNullParameter(paramLocalDate2, "dateTo");
      Intrinsics.checkNotNullParameter(paramString, "filterType");
      Intrinsics.checkNotNullParameter(paramList1, "category");
      Intrinsics.checkNotNullParameter(paramList2, "type");
      Intrinsics.checkNotNullParameter(paramList3, "salesChannelsFilter");
      this.dateFrom = paramLocalDate1;
      this.dateTo = paramLocalDate2;
      this.filterType = paramString;
      this.category = paramList1;
      this.status = paramString1;
      this.type = paramList2;
      this.salesChannelsFilter = paramList3;
    }
    
    /** A filter with every field at its default (what Kotlin callers write as Filters()). */
    public Filters() {
      // 127 is 0x7F, all seven mask bits set, so the masked constructor substitutes every default,
      // including filterType SPORT.
      this(null, null, null, null, null, null, null, 127, null);
    }

    // Each bit of paramInt selects the default value for the matching argument.
    public Filters(LocalDate paramLocalDate1, LocalDate paramLocalDate2, String paramString, List<String> paramList1, String paramString1, List<String> paramList2, List<String> paramList3, int paramInt, DefaultConstructorMarker paramMarker) {
      // For example, mask 0x14 (0x4 | 0x10) replaces only filterType with SPORT and status with
      // DEFAULT_STATUS and keeps the other five arguments; any argument whose bit is clear is
      // passed on and must be non-null unless it is status.
      this(((paramInt & 0x1) != 0) ? DEFAULT_DATE_FROM : paramLocalDate1,
          ((paramInt & 0x2) != 0) ? DEFAULT_DATE_TO : paramLocalDate2,
          ((paramInt & 0x4) != 0) ? "SPORT" : paramString,
          ((paramInt & 0x8) != 0) ? DEFAULT_CATEGORY : paramList1,
          ((paramInt & 0x10) != 0) ? DEFAULT_STATUS : paramString1,
          ((paramInt & 0x20) != 0) ? DEFAULT_TYPE : paramList2,
          ((paramInt & 0x40) != 0) ? DEFAULT_SALES_CHANNELS : paramList3);
    }
    
    /**
     * Static accessors through which the FilterParser getters read the defaults.
     */
    public static final List<String> access$getDEFAULT_CATEGORY$cp() {
      return DEFAULT_CATEGORY;
    }
    
    public static final List<String> access$getDEFAULT_SALES_CHANNELS$cp() {
      return DEFAULT_SALES_CHANNELS;
    }
    
    public static final String access$getDEFAULT_STATUS$cp() {
      return DEFAULT_STATUS;
    }
    
    public static final LocalDate access$getDEFAULT_DATE_TO$cp() {
      return DEFAULT_DATE_TO;
    }
    
    public static final List<String> access$getDEFAULT_TYPE$cp() {
      return DEFAULT_TYPE;
    }
    
    // Each bit of param1Int keeps the current value of the matching field.
    public static Filters copy$default(Filters param1Filters, LocalDate param1LocalDate1, LocalDate param1LocalDate2, String param1String, List<String> param1List1, String param1String1, List<String> param1List2, List<String> param1List3, int param1Int, Object param1Object) {
      // Mask 127 keeps every field and yields a copy equal to the original; mask 0 takes all seven
      // arguments, which then face copy's null checks. param1Object is not read.
      return param1Filters.copy(((param1Int & 0x1) != 0) ? param1Filters.dateFrom : param1LocalDate1,
          ((param1Int & 0x2) != 0) ? param1Filters.dateTo : param1LocalDate2,
          ((param1Int & 0x4) != 0) ? param1Filters.filterType : param1String,
          ((param1Int & 0x8) != 0) ? param1Filters.category : param1List1,
          ((param1Int & 0x10) != 0) ? param1Filters.status : param1String1,
          ((param1Int & 0x20) != 0) ? param1Filters.type : param1List2,
          ((param1Int & 0x40) != 0) ? param1Filters.salesChannelsFilter : param1List3);
    }
    
    /**
     * Same null checks as the primary constructor, then a new Filters; the receiver is left
     * unchanged.
     */
    public final Filters copy(LocalDate param1LocalDate1, LocalDate param1LocalDate2, String param1String, List<String> param1List1, String param1String1, List<String> param1List2, List<String> param1List3) {
      Intrinsics.checkNotNullParameter(param1LocalDate1, "dateFrom");
      Intrinsics.checkNotNullParameter(param1LocalDate2, "dateTo");
      Intrinsics.checkNotNullParameter(param1String, "filterType");
      Intrinsics.checkNotNullParameter(param1List1, "category");
      Intrinsics.checkNotNullParameter(param1List2, "type");
      Intrinsics.checkNotNullParameter(param1List3, "salesChannelsFilter");
      return new Filters(param1LocalDate1, param1LocalDate2, param1String, param1List1, param1String1, param1List2, param1List3);
    }
    
    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
      return 0;
    }
    
    public boolean equals(Object param1Object) {
      if (this == param1Object)
        return true; 
      if (!(param1Object instanceof Filters))
        return false; 
      Filters filters = (Filters)param1Object;
      return (Intrinsics.areEqual(this.dateFrom, filters.dateFrom) && Intrinsics.areEqual(this.dateTo, filters.dateTo) && Intrinsics.areEqual(this.filterType, filters.filterType) && Intrinsics.areEqual(this.category, filters.category) && Intrinsics.areEqual(this.status, filters.status) && Intrinsics.areEqual(this.type, filters.type) && Intrinsics.areEqual(this.salesChannelsFilter, filters.salesChannelsFilter));
    }
    
    /**
     * Same field order as equals; a null status contributes 0, and the other fields are non-null
     * because every construction passes the constructor checks.
     */
    public int hashCode() {
      int i = (((this.dateFrom.hashCode() * 31 + this.dateTo.hashCode()) * 31 + this.filterType.hashCode()) * 31 + this.category.hashCode()) * 31;
      String str = this.status;
      return ((i + ((str == null) ? 0 : str.hashCode())) * 31 + this.type.hashCode()) * 31 + this.salesChannelsFilter.hashCode();
    }
    
    public final List<String> getCategory() {
      return this.category;
    }
    
    public final LocalDate getDateFrom() {
      return this.dateFrom;
    }
    
    public final LocalDate getDateTo() {
      return this.dateTo;
    }
    
    public final String getFilterType() {
      return this.filterType;
    }
    
    public final List<String> getSalesChannelsFilter() {
      return this.salesChannelsFilter;
    }
    
    public final String getStatus() {
      return this.status;
    }
    
    public final List<String> getType() {
      return this.type;
    }
    
    /**
     * salesChannelsFilter is not compared, so filters that differ only in it count as inactive.
     * The default dates are fixed when the class initialises, so dateFrom and dateTo are
     * compared with those stored values.
     */
    public final boolean hasActiveFilters() {
      // Lists are compared by content, so any empty category or type list matches the empty
      // defaults, whatever its List class.
      return (!Intrinsics.areEqual(this.dateFrom, DEFAULT_DATE_FROM) || !Intrinsics.areEqual(this.dateTo, DEFAULT_DATE_TO) || !Intrinsics.areEqual(this.filterType, "SPORT") || !Intrinsics.areEqual(this.category, DEFAULT_CATEGORY) || !Intrinsics.areEqual(this.status, DEFAULT_STATUS) || !Intrinsics.areEqual(this.type, DEFAULT_TYPE));
    }
    
    public String toString() {
      LocalDate localDate1 = this.dateFrom;
      LocalDate localDate2 = this.dateTo;
      String str1 = this.filterType;
      List<String> list = this.category;
      String str2 = this.status;
      List<String> list1 = this.type;
      List<String> list2 = this.salesChannelsFilter;
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("Filters(dateFrom=");
      stringBuilder.append(localDate1);
      stringBuilder.append(", dateTo=");
      stringBuilder.append(localDate2);
      stringBuilder.append(", filterType=");
      stringBuilder.append(str1);
      stringBuilder.append(", category=");
      stringBuilder.append(list);
      stringBuilder.append(", status=");
      stringBuilder.append(str2);
      stringBuilder.append(", type=");
      stringBuilder.append(list1);
      stringBuilder.append(", salesChannelsFilter=");
      stringBuilder.append(list2);
      stringBuilder.append(")");
      return stringBuilder.toString();
    }
    
    /**
     * Field order here must match createFromParcel exactly, because Parcel values are read back by
     * position; the dates travel as Serializable objects and the flags argument is unused.
     */
    public void writeToParcel(Parcel param1Parcel, int param1Int) {
      Intrinsics.checkNotNullParameter(param1Parcel, "out");
      param1Parcel.writeSerializable(this.dateFrom);
      param1Parcel.writeSerializable(this.dateTo);
      param1Parcel.writeString(this.filterType);
      param1Parcel.writeStringList(this.category);
      param1Parcel.writeString(this.status);
      param1Parcel.writeStringList(this.type);
      param1Parcel.writeStringList(this.salesChannelsFilter);
    }
    
    static {
      // 31 days back, the same span that getDateDaysAgo uses for a null argument.
      LocalDate localDate = LocalDate.now().minusDays(31);
      Intrinsics.checkNotNullExpressionValue(localDate, "minusDays(...)");
      DEFAULT_DATE_FROM = localDate;
      localDate = LocalDate.now();
      Intrinsics.checkNotNullExpressionValue(localDate, "now(...)");
      DEFAULT_DATE_TO = localDate;
      DEFAULT_CATEGORY = CollectionsKt.emptyList();
      DEFAULT_SALES_CHANNELS = CollectionsKt.listOf(new String[] { "MOBILE_ONLINE", "WEB_ONLINE" });
      // Parcelable.Creator that rebuilds Filters from a Parcel.
      CREATOR = new FiltersCreator();
    }
    
    /**
     * Holds no state; every getter returns a stored default except getDateDaysAgo, which computes
     * from the current date.
     */
    public static final class FilterParser {
      public FilterParser(DefaultConstructorMarker param2Marker) {
        this();
      }
      
      public FilterParser() {}
      
      public final List<String> getDefaultCategory() {
        return JalvedorFilterStore.Filters.access$getDEFAULT_CATEGORY$cp();
      }
      
      /**
       * Unlike DEFAULT_DATE_FROM, this is recomputed on each call: a null count means 31, and
       * getDateDaysAgo(7) gives the date seven days before today.
       */
      public final LocalDate getDateDaysAgo(Integer param2Integer) {
        LocalDate localDate = LocalDate.now().minusDays((param2Integer != null) ? param2Integer.intValue() : 31);
        Intrinsics.checkNotNullExpressionValue(localDate, "minusDays(...)");
        return localDate;
      }
      
      /**
       * Returns the date stored at class initialisation, not LocalDate.now().
       */
      public final LocalDate getDefaultDateTo() {
        return JalvedorFilterStore.Filters.access$getDEFAULT_DATE_TO$cp();
      }
      
      public final List<String> getDefaultSalesChannels() {
        return JalvedorFilterStore.Filters.access$getDEFAULT_SALES_CHANNELS$cp();
      }
      
      public final String getDefaultStatus() {
        return JalvedorFilterStore.Filters.access$getDEFAULT_STATUS$cp();
      }
      
      public final List<String> getDefaultType() {
        return JalvedorFilterStore.Filters.access$getDEFAULT_TYPE$cp();
      }
      
      /**
       * Starts from an all-default filter (mask 127). Each known parameter replaces one field, and
       * unknown names are skipped. Returns null when the result has no active filters, for example
       * for a URI without known parameters.
       */
      public final Filters parseUri(Uri param2Uri) {
        Intrinsics.checkNotNullParameter(param2Uri, "uri");
        // Names are distinct in the Set, so a key repeated in the query is handled once, and
        // getQueryParameter returns its first value.
        Set<String> set = param2Uri.getQueryParameterNames();
        Filters filters = new Filters(null, null, null, null, null, null, null, 127, null);
        // Throws NullPointerException if the Uri returned a null set instead of treating it as
        // empty.
        Intrinsics.checkNotNull(set);
        for (String str2 : set) {
          if (str2 == null)
            continue; 
          // The hash picks a candidate case and the equals check in that case confirms the exact
          // name, so a different name sharing the hash falls through to continue; any other name
          // hits default and is skipped.
          switch (str2.hashCode()) {
            default:
              continue;
            case 3575610: {
              if (!str2.equals("type"))
                continue; 
              // An absent value becomes an empty string, which ends up as an empty type list
              // below.
              String str = param2Uri.getQueryParameter(str2);
              if (str == null)
                str = ""; 
              // Kotlin's Regex.split with limit 0 keeps trailing empty strings: "a,,b," splits to
              // [a, , b, ].
              List<String> list = new Regex(",").split(str, 0);
              // trailing empty entries are dropped
              List<String> list1 = null;
              if (!list.isEmpty()) {
                // Scans from the end for the last non-empty entry; for [a, , b, ] it stops at b,
                // index 2.
                ListIterator<String> listIterator = list.listIterator(list.size());
                while (listIterator.hasPrevious()) {
                  if (listIterator.previous().length() != 0) {
                    // After previous() returns index k, nextIndex() is k, so take(k + 1) keeps
                    // everything through that entry, giving [a, , b]; empty entries in the middle
                    // stay.
                    list1 = CollectionsKt.take(list, listIterator.nextIndex() + 1);
                    break;
                  } 
                } 
              } 
              // Reached when every entry is empty, e.g. type= or type=,, which gives an empty list
              // equal to DEFAULT_TYPE.
              if (list1 == null)
                list1 = CollectionsKt.emptyList(); 
              // 95 is 127 minus 0x20, so only type comes from list1 and the other six fields are
              // kept.
              filters = JalvedorFilterStore.Filters.copy$default(filters, null, null, null, null, null, list1, null, 95, null);
              break;
            }
            case 1792341112: {
              if (!str2.equals("dateFrom"))
                continue; 
              // A new formatter per parameter; SimpleDateFormat is lenient by default and uses the
              // default time zone, so out-of-range digits roll over instead of failing.
              DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
              try {
                String str1 = param2Uri.getQueryParameter(str2);
                // A missing value leaves dateFrom unchanged.
                if (str1 != null) {
                  LocalDate localDate = LocalDate.fromDateFields(dateFormat.parse(str1));
                  Intrinsics.checkNotNullExpressionValue(localDate, "fromDateFields(...)");
                  // 126 is 127 minus 0x1, so only dateFrom is replaced.
                  filters = JalvedorFilterStore.Filters.copy$default(filters, localDate, null, null, null, null, null, null, 126, null);
                } 
              } catch (Exception e) {
                // an unparsable date keeps the default
              } 
              break;
            }
            case 50511102: {
              if (!str2.equals("category"))
                continue; 
              String str1 = param2Uri.getQueryParameter(str2);
              if (str1 == null)
                str1 = ""; 
              // Same splitting and trailing trim as for type.
              List<String> list = new Regex(",").split(str1, 0);
              // trailing empty entries are dropped
              List<String> list1 = null;
              if (!list.isEmpty()) {
                ListIterator<String> listIterator = list.listIterator(list.size());
                while (listIterator.hasPrevious()) {
                  if (listIterator.previous().length() != 0) {
                    list1 = CollectionsKt.take(list, listIterator.nextIndex() + 1);
                    break;
                  } 
                } 
              } 
              if (list1 == null)
                list1 = CollectionsKt.emptyList(); 
              // 119 is 127 minus 0x8, so only category is replaced.
              filters = JalvedorFilterStore.Filters.copy$default(filters, null, null, null, list1, null, null, null, 119, null);
              break;
            }
            case -892481550: {
              if (!str2.equals("status"))
                continue; 
              // Stored as returned, including null, which equals DEFAULT_STATUS and so adds no
              // active filter.
              String str1 = param2Uri.getQueryParameter(str2);
              // 111 is 127 minus 0x10, so only status is replaced.
              filters = JalvedorFilterStore.Filters.copy$default(filters, null, null, null, null, str1, null, null, 111, null);
              break;
            }
            case -1338915127: {
              if (!str2.equals("dateTo"))
                continue; 
              DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
              try {
                String str1 = param2Uri.getQueryParameter(str2);
                if (str1 != null) {
                  LocalDate localDate = LocalDate.fromDateFields(dateFormat.parse(str1));
                  Intrinsics.checkNotNullExpressionValue(localDate, "fromDateFields(...)");
                  // 125 is 127 minus 0x2, so only dateTo is replaced.
                  filters = JalvedorFilterStore.Filters.copy$default(filters, null, localDate, null, null, null, null, null, 125, null);
                } 
              } catch (Exception e) {
                // an unparsable date keeps the default
              } 
              break;
            }
            case -1553050926: {
              if (!str2.equals("filterType"))
                continue; 
              String str1 = param2Uri.getQueryParameter(str2);
              // A missing value falls back to SPORT, the default, so it cannot activate the filter
              // on its own.
              if (str1 == null)
                str1 = "SPORT"; 
              // 123 is 127 minus 0x4, so only filterType is replaced.
              filters = JalvedorFilterStore.Filters.copy$default(filters, null, null, str1, null, null, null, null, 123, null);
              break;
            }
          } 
        } 
        // For example, ?filterType=SPORT&category= leaves every compared field at its default, so
        // the parser returns null rather than a Filters.
        if (!filters.hasActiveFilters())
          filters = null; 
        return filters;
      }
    }
    
    public static final class FiltersCreator implements Parcelable.Creator<Filters> {
      /**
       * Reads in writeToParcel's order; if the parcel yields null for any field except status, the
       * constructor's checks throw NullPointerException.
       */
      public JalvedorFilterStore.Filters createFromParcel(Parcel param2Parcel) {
        Intrinsics.checkNotNullParameter(param2Parcel, "parcel");
        LocalDate localDate1 = (LocalDate)param2Parcel.readSerializable();
        LocalDate localDate2 = (LocalDate)param2Parcel.readSerializable();
        String str1 = param2Parcel.readString();
        List<String> list1 = param2Parcel.createStringArrayList();
        String str2 = param2Parcel.readString();
        List<String> list2 = param2Parcel.createStringArrayList();
        List<String> list3 = param2Parcel.createStringArrayList();
        return new JalvedorFilterStore.Filters(localDate1, localDate2, str1, list1, str2, list2, list3);
      }
      
      /**
       * An array of nulls, as Parcelable.Creator requires.
       */
      public JalvedorFilterStore.Filters[] newArray(int param2Int) {
        return new JalvedorFilterStore.Filters[param2Int];
      }
    }
  }
}
