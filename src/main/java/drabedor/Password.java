package drabedor;

/* 
    Reversible obfuscation of passwords.

Encryption
1. A 3 character header is built from the password length and the two
   digits of a time based offset, each shifted by 13.
2. The password is interleaved with a shifted constant string and padded
   to LEN_SCRMBLD_PWD characters, then rotated left by the offset.
3. Header and scrambled password are joined and reversed.
4. Every character is shifted by KEY2.
5. The result is rotated left by KEY3 % MAX_EPWD_LEN characters.
   The encrypted password is always MAX_EPWD_LEN characters long.

Decryption
Undo the steps above in reverse order.

 */

public class Password
{
	/**
	 * Plaintext must be 4 to 20 characters; the 3 header characters plus LEN_SCRMBLD_PWD (27) make
	 * every output 30 = MAX_EPWD_LEN characters, the length the callers test for.
	 */
	private static final int MIN_UPWD_LEN = 4 ;
	private static final int MAX_UPWD_LEN = 20 ;
	private static final int MAX_EPWD_LEN = 30 ;
	
	private static final int ASCII_VAL_WIDTH = 10+26+26;
	private static final int LEN_SCRMBLD_PWD = MAX_UPWD_LEN+7;
	
	public static final int KEY1 = 75;
	public static final int KEY2 = 11;
	public static final int KEY3 = 39;

	
	/* method to encrypt password */
	public static String encryptPassword(String unEncPwd) throws Exception
	{
		int cnt = 0;
		int tokenValue = 0;
		
		int pwdLen = 0;
		
		StringBuffer pwd = new StringBuffer(MAX_EPWD_LEN+MIN_UPWD_LEN);
		StringBuffer scrambledPwd = new StringBuffer(MAX_EPWD_LEN+MIN_UPWD_LEN);
		StringBuffer encPwd = new StringBuffer(MAX_EPWD_LEN+MIN_UPWD_LEN);
		
		StringBuffer tmpEncBuffer = new StringBuffer(MAX_EPWD_LEN+MIN_UPWD_LEN);
		StringBuffer finalStr = new StringBuffer(MAX_EPWD_LEN);
		
		/* check for min and max length constraints */
		pwdLen = unEncPwd.length();
		if( (pwdLen < MIN_UPWD_LEN) || (pwdLen > MAX_UPWD_LEN) )
		{
			throw new Exception();
		} else {
			/* only letters and digits are accepted */
			for(cnt = 0; cnt < pwdLen; cnt++)
			{
				if( (!Character.isLetterOrDigit(unEncPwd.charAt(cnt))) ) {
					throw new Exception();
				} 
			}
		}

		/* do encrypting */

		StringBuffer offsetKey = new StringBuffer();
		//generate random number for offset value
		long currentTime = System.currentTimeMillis();
		long curtimeFormatted = currentTime / 1000; // now in secs
		
		// Seconds modulo 60 gives 0..59, so rand2 is 11..70, always two digits, one per header
		// character.
		long rand = Math.round(curtimeFormatted % 60);
		//need a number between 11 and 70
		int rand2 = (int)rand + 11; 
			
		// concatenate offset as two char strings 
		if ( rand2 < 10 ){
			offsetKey.append('0');
		}
		offsetKey.append(rand2);

		// header: password length and the two offset digits, each shifted by 13
		pwd.append(intToChar((13 + pwdLen) % ASCII_VAL_WIDTH ));
		// Example: length 8 gives intToChar(21) = 'L'; offset 45 gives digits 4 and 5, stored as
		// 'H' and 'I'.
		pwd.append(intToChar((13 + charToInt(offsetKey.charAt(0))) % ASCII_VAL_WIDTH ));
		pwd.append(intToChar((13 + charToInt(offsetKey.charAt(1))) % ASCII_VAL_WIDTH ));
		/* REST OF THE STRING FROM THE 4TH CHAR */
		tmpEncBuffer.append(scramble(unEncPwd, rand2));	

		// Rotate left by rand2 % 27, e.g. 45 gives 18; for 27 or 54 the offset is 0 and nothing
		// moves.
		int offset = (rand2 % LEN_SCRMBLD_PWD);
		if( offset > 0 ){
			scrambledPwd.append(tmpEncBuffer.toString().substring(offset));
			for( int i = 0; i < offset; i++) {
				scrambledPwd.append(tmpEncBuffer.charAt(i));
			}
		}
		else
		{
			scrambledPwd.append(tmpEncBuffer);
		}
		
		// now in the order: header, scrambled password
		
		finalStr = new StringBuffer();
		finalStr.append(pwd).append(scrambledPwd);
		
		// reverse() works in place and returns the same buffer, so encPwd and finalStr share it
		// until finalStr is reassigned.
		encPwd = finalStr.reverse();
		
		finalStr = new StringBuffer();
		tokenValue = 0;
		
		char tmpChar;
		for( cnt = 0; cnt < MAX_EPWD_LEN; cnt++ )
		{
			tmpChar = encPwd.charAt(cnt);
			tokenValue = charToInt(tmpChar);
			tmpChar = intToChar((tokenValue + KEY2) % ASCII_VAL_WIDTH );
			finalStr.append(tmpChar);
		}
		
		// finalStr is reversed and shifted; now apply the final rotation (step 5)
		
		int rotateOffset =  KEY3 % MAX_EPWD_LEN;
	
		tmpEncBuffer = new StringBuffer(MAX_EPWD_LEN+MIN_UPWD_LEN);
		
		// 39 % 30 = 9, so the 30 characters are rotated left by 9.
		if( rotateOffset > 0 ) {
			tmpEncBuffer.append(finalStr.toString().substring(rotateOffset));
		
			for( int i = 0; i < rotateOffset; i++) {
				tmpEncBuffer.append(finalStr.charAt(i));
			}			
		}
		else
		{
			tmpEncBuffer.append(finalStr);
		}
		
		return tmpEncBuffer.toString();
	}
	
	/* method to decrypt password */
	public static String decryptPassword(String EncPwd)
	{
		int rotateOffset = KEY3 % MAX_EPWD_LEN;

		StringBuffer tmpEncBuffer = new StringBuffer(MAX_EPWD_LEN+MIN_UPWD_LEN);
		if( rotateOffset > 0){
			// Rotates right by the same 9: the last 9 characters move back to the front.
			tmpEncBuffer.append(EncPwd.substring(MAX_EPWD_LEN - rotateOffset)) ;
			tmpEncBuffer.append(EncPwd.substring(0, MAX_EPWD_LEN - rotateOffset));
		}
		else {
			tmpEncBuffer.append(EncPwd);
		}

		// the final rotation is undone

		StringBuffer sb = new StringBuffer();
		
		int tokenValue = 0;

		char tmpChar;
		for( int cnt = 0; cnt < MAX_EPWD_LEN; cnt++ )
		{
			tmpChar = tmpEncBuffer.charAt(cnt);
			tokenValue = charToInt(tmpChar);
			// Adding 62 first keeps the value non-negative: 'p' encrypts to '0', and '0' gives (0
			// + 62 - 11) % 62 = 51, back to 'p'.
			tokenValue += ASCII_VAL_WIDTH;
			tmpChar = intToChar(( tokenValue - KEY2) % ASCII_VAL_WIDTH );
			sb.append(tmpChar);
		}

		// undo the reversal
		tmpEncBuffer = sb.reverse();

		// now decode the 3 header chars

		int passwdLen = (ASCII_VAL_WIDTH + charToInt(tmpEncBuffer.charAt(0)) - 13 ) % ASCII_VAL_WIDTH;
		int key2= (ASCII_VAL_WIDTH + charToInt(tmpEncBuffer.charAt(1)) - 13 ) % ASCII_VAL_WIDTH;
		int key3= (ASCII_VAL_WIDTH + charToInt(tmpEncBuffer.charAt(2)) - 13 ) % ASCII_VAL_WIDTH;

		String orig_scrample = tmpEncBuffer.toString();

		// get rest of the string
		orig_scrample = orig_scrample.substring(3);
		// The two header digits rebuild rand2, so the rotation matches encryption: 4 and 5 give 45
		// % 27 = 18.
		int offset = (key2 * 10 + key3) % LEN_SCRMBLD_PWD;
		if( offset > 0 ){
			tmpEncBuffer = new StringBuffer(orig_scrample.substring(LEN_SCRMBLD_PWD - offset));
			tmpEncBuffer.append(orig_scrample.substring(0, LEN_SCRMBLD_PWD - offset));
		}
		else {
			tmpEncBuffer = new StringBuffer(orig_scrample);
		}
		
		return (descramble(tmpEncBuffer.toString(), passwdLen));
	}
	
	private static String scramble(String PwdToEnc, int offset) {
		String constantAlphaNum = "Ja9j23kJjBcf89Zx02jf0sjdaf93aA";
		
		int passwdLen = PwdToEnc.length();
		// Constant characters after each password character; length 8 gives 27 / 8 - 1 = 2, so
		// password characters sit at 0, 3, ... 21.
		int freeBuff = LEN_SCRMBLD_PWD/passwdLen;
		
		freeBuff = freeBuff-1;
		// scramble constant
		StringBuffer newConstant = new StringBuffer();
		int token = offset % ASCII_VAL_WIDTH;
		// Reads MAX_EPWD_LEN characters, so constantAlphaNum must be at least that long.
		for(int i = 0; i < MAX_EPWD_LEN; i++) {
			newConstant.append(intToChar((charToInt(constantAlphaNum.charAt(i)) + token ) % ASCII_VAL_WIDTH));
		}

		StringBuffer ret = new StringBuffer();
		
		int i;
		int j;
		for(i = 0, j = 0; i < passwdLen; i++){

			//passwd
			ret.append(PwdToEnc.charAt(i));

			//const
			int freeStart = freeBuff*i;
			for( j = 0; j < freeBuff; j++) {
				ret.append(newConstant.charAt(j + freeStart));
			}
		}

		// pad with constant chars up to LEN_SCRMBLD_PWD

		for( i = 0; ret.length() < LEN_SCRMBLD_PWD; i++){
			// Adds 27 % passwdLen characters, taken again from the start of newConstant.
			ret.append(newConstant.charAt(i));
		}
		
		return ret.toString();
	}

	private static String descramble(String src, int passwdLen) {
		// The stride is 27 / passwdLen, one more than freeBuff in scramble, so only the password
		// positions are read back.
		int freeBuff = (LEN_SCRMBLD_PWD/passwdLen);
		StringBuffer ret = new StringBuffer(passwdLen);
		for(int i = 0; i < passwdLen; i++){
			ret.append(src.charAt(freeBuff * i));
		}

		return ret.toString();
	}

	/* to map integers to characters */
	private static char intToChar(int intVal)
	{
		char retVal = ' ';

		// 0..9 map to '0'..'9', 10..35 to 'A'..'Z', 36..61 to 'a'..'z'; other values give a space.
		if( intVal >= 0 && intVal <= 9 )
		{
			retVal = (char)(intVal+48);
		}
		else if ( intVal >= 10 && intVal <= (10+26-1) )
		{
			retVal = (char)(intVal+55);
		}
		else if ( intVal > (10+26-1) && intVal <= (10+26+26-1) )
		{
			retVal = (char)(intVal+61);
		}
		
		return retVal;
	}
	
	/* to map character to integers */
	private static int charToInt(char charVal)
	{
		int retVal = 0;
		
		// Inverse of intToChar; any other character gives 0, the same as '0'.
		if (charVal>= '0' && charVal <= '9')
				{
					retVal = charVal-48;
				} 
					else if ((charVal >= 'A' && charVal <= 'Z'))
				{
					retVal = charVal-55;
				} 
					else if ((charVal >= 'a' && charVal <= 'z'))
				{
					retVal = charVal-61;
				}
		
		return retVal;
	}	
}
