-- The course database: schema and content. The build makes res/raw android1 to android7 from it.
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
