/*
 * Reads build information once, when the class is first loaded. The static block opens the
 * classpath resource META-INF/static-resources/gwGitChangesetId.txt, takes its first line as a
 * date string and its second line as the revision, and stores both in public static fields that
 * the getters return. The date is tried as dd/MM/yyyy first and then as an ISO offset date-time.
 * If both fail, warDate stays null while warDateString keeps the trimmed text. Read failures are
 * logged rather than thrown, so callers must expect null fields.
 */
package com.branotia.metadataservice.registry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GwReleaseInfos
{
    private static final Logger log = LogManager.getLogger(GwRegistry.class);
    public static String warDateString;
    public static Date warDate;
    public static String revision;
    static
    {

        InputStream inputStream = null;
        BufferedReader reader = null;
        try
        {
            // A missing resource gives a null stream. Wrapping it then throws, and the outer catch
            // logs that, leaving all three fields null.
            inputStream = GwReleaseInfos.class.getClassLoader().getResourceAsStream("META-INF/static-resources/gwGitChangesetId.txt");
            reader = new BufferedReader(new InputStreamReader(inputStream));
            warDateString = reader.readLine();

            if (warDateString != null && !warDateString.trim().isEmpty())
            {
                try
                {
                    warDateString = warDateString.trim();
                    // SimpleDateFormat is lenient by default, so an out-of-range day such as 32
                    // rolls into the next month instead of failing.
                    DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                    warDate = formatter.parse(warDateString);

                } catch (ParseException e)
                {
                    log.warn("war date not in the expected format [dd/MM/yyyy]: " + e.getMessage());
                    DateTimeFormatter dateTimeFormatter =  DateTimeFormatter.ISO_OFFSET_DATE_TIME;
                    log.warn("Trying to parse using the " +
                            "DateTimeFormatter.ISO_OFFSET_DATE_TIME format [" +
                            dateTimeFormatter.toString()+"]");
                    try
                    {

                        // A text with date, time and offset is accepted here, and only its date
                        // part is kept. That date is then turned into midnight in the system
                        // default zone.
                        LocalDate localDate = LocalDate.parse(warDateString, dateTimeFormatter);
                        if (localDate != null)
                        {
                            warDate = Date.from(localDate.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant()) ;
                        }
                    } catch (DateTimeParseException e2) {
                        log.error(e.getMessage(), e2);
                    }
                }
            }

            // The second line is read even when the first was blank or unparsable; with a one-line
            // file the revision is null.
            revision = reader.readLine();
        }
        catch (Exception e)
        {
            log.error(e.getMessage(), e);
        }
        finally
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    log.error(e.getMessage(), e);
                }
            }

            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    log.error(e.getMessage(), e);
                }

            }
        }
    }

    public static String getWarDateString()
    {
        return warDateString;
    }

    public static Date getWarDate()
    {
        return warDate;
    }

    public static String getRevision()
    {
        return revision;
    }

}
