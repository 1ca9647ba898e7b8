/*
 * Finds an Android resource ID at run time by reflecting over the app's generated R class. Callers
 * can look a resource up by its type and name without compiling against R.
 */
package com.iflytek.voiceads.resource;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 根据资源文件查找资源信息
 */
public class ResourceLookup {
	
	/**
	 * 通过资源名称获取资源ID
	 * 
	 * @param context
	 * @param type 资源集合的类型 <br>
	 * @param identifier 资源id的名称
	 * @return 对应资源名称的ID
	 */
	public static int getResourceId(Context context, String type,
			String identifier) {
		int resourceId = 0;
		String packageName = context.getPackageName();
		
		try {
			// Nested classes are named like pkg.R$drawable. Splitting on $ puts the type name at
			// index 1.
			Class[] aryClass = Class.forName(packageName + ".R").getClasses();
			
			Class typeClass = null;
			
			for (int i = 0; i < aryClass.length; i++) {
				String[] classNameSplit = aryClass[i].getName().split("\\$");
				
				if (classNameSplit[1].equals(type)) {
					typeClass = aryClass[i];
					break;
				}
			}

			// An unknown type leaves the result at 0. An unknown name throws NoSuchFieldException,
			// which is caught below, so every failure returns 0.
			if (typeClass != null) {
				Field field = typeClass.getField(identifier);
				// The field is static, so getInt ignores the object it is passed.
				resourceId = field.getInt(typeClass);
				
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
		}
		
		return resourceId;

	}

}
