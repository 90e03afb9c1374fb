package com.galvizo.trade.symbol;


/**
 * The type of a security, as SecurityTypeRegistry finds it for a code: typeCode is the type as a
 * character '0' to '9'; prefix is the code prefix of a table record (null for a fixed prefix).
 */
public class SecurityType
{
    public char typeCode;
    public String prefix;

    public SecurityType()
    {
    }

    /**
     * A record of the registry's table. The table holds one type digit a record, and the registry
     * passes it for all three byte arguments: the type, the type it trades as and the type it is
     * quoted as, which this table does not tell apart; only the first is kept. The registry gives
     * the types 0 to 3 as their (swapped) characters and 4 to 9 as the digit's value: both are kept
     * as the character, as the fixed prefixes set it.
     */
    public SecurityType(byte type, byte tradeType, String prefix, byte quoteType)
    {
        typeCode = (char)(type < '0' ? '0' + type : type);
        this.prefix = prefix;
    }
}
