/*
 * Fixed set of locales the app offers: six built from a language code alone, plus the device's
 * default locale captured once when the class loads.
 */
package locale;

import java.util.Locale;

public abstract class SupportedLocales {
  public static final Locale BULGARIAN = new Locale("bg");
  public static final Locale POLISH = new Locale("pl");
  public static final Locale PORTUGUESE = new Locale("pt");
  public static final Locale SPANISH = new Locale("es");
  public static final Locale RUSSIAN = new Locale("ru");
  public static final Locale UKRAINIAN = new Locale("uk");

  /**
   * Read once at class load, so later changes to the JVM default locale do not change this field.
   */
  public static final Locale defaultLocale = Locale.getDefault();
  /**
   * Fixed-size list from Arrays.asList in this order; the default comes last and is added without
   * checking whether it matches one of the six.
   */
  public static final java.util.List<Locale> locales = java.util.Arrays.asList(BULGARIAN, POLISH, PORTUGUESE, SPANISH, RUSSIAN, UKRAINIAN, defaultLocale);
}
