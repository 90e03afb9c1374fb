/*
 * Classifies security codes into single-character type codes. Built-in prefix rules are checked
 * first, in a fixed order, and only codes that match none of them fall back to a prefix table. The
 * constructor loads that table from a binary stream into a static Vector shared by all instances.
 * Each construction therefore appends another copy of its records, and findType sees table entries
 * only after at least one construction.
 */
package com.galvizo.trade.symbol;

import com.galvizo.trade.data.text.ByteTextConverter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class SecurityTypeRegistry
{
    /**
     * Table records in stream order; the fallback search returns the first whose prefix matches.
     */
    private static Vector entries = new Vector();

    public SecurityTypeRegistry(InputStream input)
    {
        load(input);
    }

    /**
     * code must be non-null. The order of tests matters, because longer prefixes are tested before
     * shorter ones that contain them. For example, "510050" gets '0' from the "510" test, and
     * "159901" gets '1' from the "15" test. Built-in matches return a new SecurityType with only
     * typeCode set.
     */
    public static SecurityType findType(String code)
    {
        int count = entries.size();
        SecurityType type;
        if(code.startsWith("4000") || code.startsWith("4300"))
        {
            type = new SecurityType();
            type.typeCode = '5';
        }
        else if(code.startsWith("4200"))
        {
            type = new SecurityType();
            type.typeCode = '7';
        }
        else if(code.startsWith("2000"))
        {
            type = new SecurityType();
            type.typeCode = '3';
        }
        else if(code.startsWith("125") || code.startsWith("126") || code.startsWith("127") || code.startsWith("128") || code.startsWith("16") || code.startsWith("15") || code.startsWith("1599"))
        {
            type = new SecurityType();
            type.typeCode = '1';
        }
        else if(code.startsWith("12") || code.startsWith("510"))
        {
            type = new SecurityType();
            type.typeCode = '0';
        }
        else if(code.startsWith("5"))
        {
            type = new SecurityType();
            type.typeCode = '0';
        }
        else if(code.startsWith("40") || code.startsWith("43") || code.startsWith("42") || code.startsWith("83"))
        {
            type = new SecurityType();
            type.typeCode = '5';
        }
        else
        {
            // fall back to the prefixes loaded from the table
            for(int index = 0; index < count; index++)
            {
                type = (SecurityType)entries.elementAt(index);
                if(code.startsWith(type.prefix))
                    return type;
            }
            return null;
        }
        return type;
    }

    private static void load(InputStream input)
    {
        try
        {
            // the whole stream, which available() may report only in part
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte chunk[] = new byte[1024];
            for(int length; (length = input.read(chunk)) != -1;)
                buffer.write(chunk, 0, length);
            byte data[] = buffer.toByteArray();
            int size = data.length;
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data, 0, size);
            DataInputStream dataStream = new DataInputStream(byteStream);
            // a 5-byte header, then 8-byte records: one type digit and a 7-byte prefix
            dataStream.read(new byte[5]);
            // For example, a 21-byte stream gives (21-5)/8 = 2 records; a trailing partial record
            // is ignored.
            int count = (size - 5) / 8;
            for(int index = 0; index < count; index++)
            {
                // Subtracting 48 turns an ASCII digit into its value. Values 0 and 1 are swapped
                // and stored back as characters, as are 2 and 3, so '0' becomes 49 ('1') and '2'
                // becomes 51 ('3'). Any other value keeps the number left after the subtraction.
                byte typeCode = (byte)(dataStream.readByte() - 48);
                if(typeCode == 0)
                    typeCode = 49;
                else
                if(typeCode == 1)
                    typeCode = 48;
                else
                if(typeCode == 2)
                    typeCode = 51;
                else
                if(typeCode == 3)
                    typeCode = 50;
                byte prefixBytes[] = new byte[7];
                dataStream.read(prefixBytes);
                String prefix = ByteTextConverter.convert(prefixBytes);
                entries.addElement(new SecurityType(typeCode, typeCode, prefix, typeCode));
            }

            input.close();
            byteStream.close();
            dataStream.close();
        }
        catch(IOException ioexception)
        {
            // A read failure is printed and fails the registry's construction.
            ioexception.printStackTrace();
            throw new RuntimeException(ioexception);
        }
    }
}
