/*
 * Jackson JSON converter whose supported media types are text/plain, text/html and text/json, so
 * bodies carrying those content types are read and written as JSON.
 */
package com.fy.tre.http.restTemplateMapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class TextMappingJackson2HttpMessageConverter extends MappingJackson2HttpMessageConverter
        {
            public TextMappingJackson2HttpMessageConverter() {
                List<MediaType> mediaTypes = new ArrayList<MediaType>();
                MediaType textJson = MediaType.valueOf("text/json");

                mediaTypes.add(MediaType.TEXT_PLAIN);//接收text plain信息
                mediaTypes.add(MediaType.TEXT_HTML);//接收text/html信息
                mediaTypes.add(textJson);

                // setSupportedMediaTypes replaces the default list, so application/json is not
                // among the types this converter claims.
                setSupportedMediaTypes(mediaTypes);
            }
        }
