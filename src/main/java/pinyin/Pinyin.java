package pinyin;

/**
 * Helper class used to convert Chinese characters to pinyin.
 */
public final class Pinyin {

	private Pinyin() {
	}
	
	/**
	 * The index has 9 bits. The low 8 come from series[offset] and the ninth from bits[offset / 8]
	 * under BIT_MASKS[offset % 8]; for example, offset 10 reads bits[1] with BIT_MASKS[2].
	 */
	private static short lookupPinyinIndex( byte[] bits, byte[] series, int offset )
	{
		int i = offset / 8;
		int j = offset % 8;
		short res = ( short )( series[ offset ] & 0xFF );
		if ( ( bits[ i ] & PinyinData.BIT_MASKS[ j ] ) != 0 )
			res |= 0x100;
		return res;
	}
	
	private static int getPinyinIndex( char ch )
	{
		// Only reached after isChinese's range check, so offset is 0..20901. Blocks of 7000 pick
		// the table; for example, offset 7500 reads table 2 at 500.
		int offset = ch - '\u4E00';
		if ( 0 <= offset && offset < 7000 ) return lookupPinyinIndex( PinyinTable1.HIGH_BITS, PinyinTable1.LOW_BYTES, offset );
		if ( 7000 <= offset && offset < 14000 ) return lookupPinyinIndex( PinyinTable2.HIGH_BITS, PinyinTable2.LOW_BYTES, offset - 7000 );
		return lookupPinyinIndex( PinyinTable3.HIGH_BITS, PinyinTable3.LOW_BYTES, offset - 14000 );
	}

	/**
	 * Checks if the given character is a chinese character.
	 * 
	 * @param ch 
	 *            a character to be checked 
	 * @return 
	 *            {@code true} If the given character is a chinese character.
	 *            Otherwise, {@code false}.
	 */
	public static boolean isChinese( char ch )
	{
		// Index 0 means no pinyin, so such characters are not counted as Chinese. U+3007 is
		// accepted outside the table range.
		return ( '\u4E00' <= ch && ch <= '\u9FA5' && getPinyinIndex( ch ) > 0 ) || '\u3007' == ch;
	}

	/**
	 * Converts the given character to a pinyin if the given character is a
	 * Chinese character. Otherwise, return the character itself.
	 * 
	 * @param ch 
	 *            a character 
	 * @return 
	 *            Pinyin of the given character if the character is a Chinese
	 *            character. Otherwise, this character itself
	 */
	public static String toPinyin( char ch )
	{
		// The first else pairs with the inner if. Non-Chinese characters come back unchanged as a
		// one-character string.
		if ( isChinese( ch ) )
			if ( ch == '\u3007' ) return "LING";
			else return PinyinData.PINYIN_TABLE[ getPinyinIndex( ch ) ];
		else return String.valueOf( ch );
	}

}
