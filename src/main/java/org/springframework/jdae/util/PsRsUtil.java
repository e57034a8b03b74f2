/*
 * Moves values between JDBC and entity fields. psSetObject binds a parameter and turns a plain
 * java.util.Date into a Timestamp. rsGetObject reads a column and reshapes it to the Java type of
 * the named entity field, found through EntityBeanUtil.getFieldClass. Every conversion is keyed on
 * an exact runtime class name, so subclasses never match a branch.
 */
package org.springframework.jdae.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import oracle.sql.TIMESTAMP;

/**
 * ResultSet取值及PreparedStatement赋值辅助类
 *
 *
 */
public class PsRsUtil {

	/**
	 * PreparedStatement赋值
	 */
	public static void psSetObject(PreparedStatement ps, int count,Object value) throws SQLException {
		// Exact class-name match: only a plain java.util.Date becomes a Timestamp; subclasses such
		// as java.sql.Date, and null, pass through unchanged.
		if (value != null && value.getClass().getName().equals("java.util.Date")) {
			ps.setObject(count, new Timestamp(((Date) value).getTime()));
		} else {
			ps.setObject(count, value);
		}

	}
	
	/**
	  * ResultSet取值
	  */
	public static Object rsGetObject(
			Class<?> entityClass,
			ResultSet rs,
			String fieldName,
			Integer... index
			) throws SQLException, IOException {
		// When NullUtil.isNotNull accepts the index array, only index[0] is used to read by
		// position; otherwise the column is read by fieldName, and a failed lookup leaves obj
		// null.
		Object obj=null;
		if(NullUtil.isNotNull(index)){
			obj = rs.getObject(index[0]);
		}else{
			try{
				obj = rs.getObject(fieldName);
			}catch(SQLException e){
				//取值失败时按null处理
			}
		}
		// The target type always comes from fieldName, even when the column was read by index.
		Class<?> fieldClazz = EntityBeanUtil.getFieldClass(entityClass,fieldName);
		String debugMode=JdaePropUtil.getString("debugMode");
		if(debugMode!=null&&debugMode.equals("true")){
			if(NullUtil.isNotNull(obj)){
				System.out.println("filedName-"+fieldName+":"+obj.getClass().getName());
			}else{
				System.out.println("filedName-"+fieldName);
			}
		}
		// A Long becomes an Integer through intValue, which keeps only the low 32 bits; for any
		// other field type it falls through and is returned as it is.
		if (NullUtil.isNotNull(obj)&&obj.getClass().getName().equals("java.lang.Long")) {
			if (fieldClazz.getName().equals("java.lang.Long")) {
				return obj;
			} else if (fieldClazz.getName().equals("java.lang.Integer")) {
				return ((Long) obj).intValue();
			}
		}
		if (NullUtil.isNotNull(obj)&&obj.getClass().getName().equals("java.math.BigDecimal")) {
			if (fieldClazz.getName().equals("java.lang.Long")) {
				return ((BigDecimal) obj).longValue();
			} else if (fieldClazz.getName().equals("java.lang.Integer")) {
				return ((BigDecimal) obj).intValue();
			} else if (fieldClazz.getName().equals("java.lang.Boolean")) {
				long longValue=((BigDecimal) obj).longValue();
				if (longValue == 0) {
					return false;
				} 
				return true;
			}

		}
		if (NullUtil.isNotNull(obj)&&obj.getClass().getName().equals("oracle.sql.TIMESTAMP")) {
			return new Date(((TIMESTAMP) obj).timeValue().getTime());
		} 
		// BLOB columns are read again by fieldName through getBinaryStream and returned as a
		// byte[], not as the driver object.
		if (NullUtil.isNotNull(obj)&&obj.getClass().getName().equals("oracle.sql.BLOB")) {
			InputStream is=null;
			try{
				is =  rs.getBinaryStream(fieldName);
				// Reads in 10240-byte pieces until the stream ends, so the whole BLOB is returned.
				byte[] buf=new byte[10240];
				ByteArrayOutputStream newBuf=new ByteArrayOutputStream();
				int length;
				while((length=is.read(buf))!=-1){
					newBuf.write(buf,0,length);
				}
			  return newBuf.toByteArray();
			}finally{
				if(is!=null){
					is.close();
				}
			}
		} 
		
			return obj;
	}

}
