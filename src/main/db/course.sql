-- The course database: schema and content. The build makes res/raw android1 to android7 from it.
-- Content written for this project. English and Spanish are written out; the other ten languages
-- take the English text where a query has no fallback of its own (hhContent keeps '' there, and
-- MainDatabase.getTopFlag falls back to English).
-- Files the data names inside the expansion file:
--   Video/lesson<LessonOrder>.mp4, Video/intro1.mp4, Video/intro2.mp4,
--   Audio/<LessonOrder>-<SentenceSeqNo>.mp3 for each short sentence, Audio/<WLSeqNo>.mp3 for each word.
-- Word pictures: drawable wl_<WLSeqNo>.
PRAGMA page_size = 4096;
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

-- Texts of the screens: row N is CommonStrings.localizedList index N.
CREATE TABLE hhContent (ContentID INTEGER PRIMARY KEY, English TEXT NOT NULL DEFAULT '', Spanish TEXT NOT NULL DEFAULT '',
	Portuguese TEXT NOT NULL DEFAULT '', Italian TEXT NOT NULL DEFAULT '', German TEXT NOT NULL DEFAULT '',
	French TEXT NOT NULL DEFAULT '', Chinese TEXT NOT NULL DEFAULT '', Dutch TEXT NOT NULL DEFAULT '',
	Hindi TEXT NOT NULL DEFAULT '', Japanese TEXT NOT NULL DEFAULT '', Russian TEXT NOT NULL DEFAULT '',
	Hungarian TEXT NOT NULL DEFAULT '');
INSERT INTO hhContent (ContentID, English, Spanish) VALUES
(22,'Contact Us','Contáctanos'),
(23,'Help','Ayuda'),
(24,'Settings','Configuración'),
(25,'Notes','Notas'),
(28,'Check','Comprobar'),
(33,'Translate','Traducir'),
(34,'Show Text','Mostrar texto'),
(38,'Hide Text','Ocultar texto'),
(40,'Here''s the Situation!','¡Esta es la situación!'),
(49,'OK','Aceptar'),
(56,'In this lesson you will learn:','En esta lección aprenderás:'),
(60,'Lesson Progress','Progreso de la lección'),
(64,'Extras','Extras'),
(65,'OK','Aceptar'),
(66,'View Video','Ver video'),
(67,'View Text','Ver texto'),
(69,'Done','Hecho'),
(70,'Cancel','Cancelar'),
(78,'View Notes','Ver notas'),
(85,'Lessons','Lecciones'),
(86,'Notes','Notas'),
(87,'Search','Buscar'),
(88,'No match found. Try again with another text.','No hay resultados. Inténtalo con otro texto.'),
(89,'Play','Reproducir'),
(93,'Now You Read It!','¡Ahora léelo!'),
(94,'Now You Listen!','¡Ahora escucha!'),
(95,'Done','Listo'),
(97,'OK','Aceptar'),
(98,'Highlight On','Resaltado activado'),
(99,'Highlight Off','Resaltado desactivado'),
(100,'Tap to record','Toca para grabar'),
(104,'Show Recordings','Mostrar grabaciones'),
(105,'Hide Recordings','Ocultar grabaciones'),
(106,'Record again? Your earlier recording will be replaced.','¿Grabar de nuevo? Se reemplazará tu grabación anterior.'),
(107,'You have no recordings yet.','Aún no tienes grabaciones.'),
(108,'Delete','Eliminar'),
(116,'Close','Cerrar'),
(117,'Title','Título'),
(118,'Date','Fecha'),
(121,'New Note','Nota nueva'),
(122,'Delete Note','Eliminar nota'),
(123,'Do you want to delete this note?','¿Quieres eliminar esta nota?'),
(124,'OK','Aceptar'),
(128,'Native Language','Lengua materna'),
(130,'Lesson Reminder','Recordatorio de lección'),
(131,'Word of the Day','Palabra del día'),
(132,'Edit','Editar'),
(135,'Set Day','Elegir día'),
(136,'Daily','Todos los días'),
(137,'Weekdays','Días laborables'),
(138,'Weekends','Fines de semana'),
(139,'Every Monday','Cada lunes'),
(140,'Every Tuesday','Cada martes'),
(141,'Every Wednesday','Cada miércoles'),
(142,'Every Thursday','Cada jueves'),
(143,'Every Friday','Cada viernes'),
(144,'Every Saturday','Cada sábado'),
(145,'Every Sunday','Cada domingo'),
(149,'Set Time','Elegir hora'),
(150,'Course Progress','Progreso del curso'),
(151,'Reset','Reiniciar'),
(152,'Reset the progress of every lesson?','¿Reiniciar el progreso de todas las lecciones?'),
(153,'Intro Video','Video de introducción'),
(157,'Previous part','Parte anterior'),
(158,'Next part','Parte siguiente'),
(159,'Lesson parts','Partes de la lección'),
(160,'Your notes','Tus notas'),
(161,'Swipe left for more options','Desliza a la izquierda para ver más opciones'),
(162,'All lessons','Todas las lecciones'),
(163,'Swipe right for the previous sentence','Desliza a la derecha para la frase anterior'),
(164,'Swipe left for the next sentence','Desliza a la izquierda para la frase siguiente'),
(165,'Tap to see the meaning','Toca para ver el significado'),
(167,'The translation in your language','La traducción en tu idioma'),
(168,'Previous sentence','Frase anterior'),
(169,'Play the sentence','Reproducir la frase'),
(170,'Next sentence','Frase siguiente'),
(171,'Record or stop','Grabar o parar'),
(172,'Play your recording','Reproducir tu grabación'),
(173,'Listen to the native speaker','Escuchar al hablante nativo'),
(174,'Show the text','Mostrar el texto'),
(175,'Show the translation','Mostrar la traducción'),
(176,'Show your recordings','Mostrar tus grabaciones'),
(177,'Listen again','Escuchar otra vez'),
(180,'Read the question and tap the bubble with the right answer.','Lee la pregunta y toca la burbuja con la respuesta correcta.'),
(181,'Watch the video to see the situation.','Mira el video para ver la situación.'),
(182,'Watch the video and follow the highlighted text.','Mira el video y sigue el texto resaltado.'),
(183,'Watch the video with the meaning of each sentence.','Mira el video con el significado de cada frase.'),
(184,'Listen to a sentence, record yourself and compare.','Escucha una frase, grábate y compara.'),
(185,'Listen, write what you hear and tap Check.','Escucha, escribe lo que oyes y toca Comprobar.'),
(186,'Rate This App','Califica esta aplicación'),
(187,'Enjoying your English lessons?','¿Te gustan tus lecciones de inglés?'),
(188,'Please take a moment to rate the app.','Tómate un momento para calificar la aplicación.'),
(189,'You keep coming back, great!','¡Sigues volviendo, genial!'),
(190,'Tell others what you think of the app.','Cuenta a otros qué opinas de la aplicación.'),
(191,'Thank you for learning with us.','Gracias por aprender con nosotros.'),
(192,'A good rating helps us make more lessons.','Una buena calificación nos ayuda a crear más lecciones.'),
(193,'It takes less than a minute.','Toma menos de un minuto.'),
(194,'Thank you for your support!','¡Gracias por tu apoyo!'),
(235,'No, thanks','No, gracias'),
(236,'Later','Más tarde'),
(239,'Read the question','Lee la pregunta'),
(240,'Tap to listen','Toca para escuchar'),
(242,'One brick holds the meaning of what you hear','Un ladrillo tiene el significado de lo que oyes'),
(243,'Tap a highlighted word to see its word list.','Toca una palabra resaltada para ver su lista de palabras.'),
(244,'View Course Progress','Ver el progreso del curso'),
(245,'Go to Part 1','Ir a la Parte 1'),
(246,'Go to Part 2','Ir a la Parte 2'),
(247,'Go to Part 3','Ir a la Parte 3'),
(248,'Tap to see more about the lesson','Toca para saber más de la lección'),
(249,'Tap to start the lesson','Toca para empezar la lección'),
(258,'The progress of every lesson is reset.','Se reinició el progreso de todas las lecciones.'),
(261,'Your score','Tu puntuación'),
(262,'Tap the correct meaning','Toca el significado correcto');
-- The indices the code does not read get empty rows, so that every index keeps its place.
WITH RECURSIVE n(i) AS (SELECT 0 UNION ALL SELECT i + 1 FROM n WHERE i < 262)
INSERT OR IGNORE INTO hhContent (ContentID) SELECT i FROM n;

-- The ten languages written as English copies below.
CREATE TEMP TABLE Other (Name TEXT);
INSERT INTO Other VALUES ('Portuguese'),('Italian'),('German'),('French'),('Chinese'),('Dutch'),('Hindi'),('Japanese'),('Russian'),('Hungarian');

CREATE TABLE hhLanguageMasterList (Language TEXT, Aboutus TEXT);
INSERT INTO hhLanguageMasterList VALUES
('English','<b>English Course</b><br>Short lessons in eight parts: watch, write, understand, say, read and listen.'),
('Spanish','<b>Curso de inglés</b><br>Lecciones cortas en ocho partes: mira, escribe, entiende, habla, lee y escucha.');
INSERT INTO hhLanguageMasterList SELECT Name, (SELECT Aboutus FROM hhLanguageMasterList WHERE Language = 'English') FROM Other;

-- LessonText is "label: name"; LessonInfo holds the description lines split by '|'.
-- LessonOrder names the files (lesson<LessonOrder>.mp4, <LessonOrder>-<n>.mp3); LessonSeqNo keys the sentences.
CREATE TABLE hhLessonMaster (LessonSeqNo INTEGER, LessonOrder INTEGER, LessonLanguage TEXT, Level TEXT,
	LessonText TEXT, LessonInfo TEXT, HS TEXT);
INSERT INTO hhLessonMaster VALUES
(11,1,'English','Low','Lesson 1: Greetings','Say hello and goodbye|Greet people in the morning|Ask how someone is','Anna meets her neighbour Tom in the morning.'),
(12,2,'English','Low','Lesson 2: Introductions','Say your name|Ask where someone is from|Meet new people','Tom meets a new student at school.'),
(13,3,'English','Medium','Lesson 3: At the Café','Order a drink|Ask for the price|Say thank you','Anna orders a drink at a café.'),
(14,4,'English','High','Lesson 4: Directions','Ask the way|Understand left and right|Thank a stranger','A tourist asks Tom the way to the station.'),
(11,1,'Spanish','Low','Lección 1: Saludos','Decir hola y adiós|Saludar por la mañana|Preguntar cómo está alguien','Anna se encuentra con su vecino Tom por la mañana.'),
(12,2,'Spanish','Low','Lección 2: Presentaciones','Decir tu nombre|Preguntar de dónde es alguien|Conocer gente nueva','Tom conoce a un estudiante nuevo en la escuela.'),
(13,3,'Spanish','Medium','Lección 3: En la cafetería','Pedir una bebida|Preguntar el precio|Dar las gracias','Anna pide una bebida en una cafetería.'),
(14,4,'Spanish','High','Lección 4: Direcciones','Preguntar el camino|Entender izquierda y derecha|Dar las gracias a un desconocido','Un turista le pregunta a Tom cómo llegar a la estación.');
INSERT INTO hhLessonMaster SELECT LessonSeqNo, LessonOrder, Name, Level, LessonText, LessonInfo, HS FROM hhLessonMaster, Other WHERE LessonLanguage = 'English' ORDER BY Other.Name, hhLessonMaster.rowid;

-- Names of lesson parts 2 to 5 and 8, in that order.
CREATE TABLE hhInstructionSet (Language TEXT, Header TEXT);
INSERT INTO hhInstructionSet VALUES
('English','Here''s How to Write It!'),('English','Get the Meaning!'),('English','Now You Say It!'),('English','Now You Write It!'),('English','Build Your Vocabulary!'),
('Spanish','¡Así se escribe!'),('Spanish','¡Entiende el significado!'),('Spanish','¡Ahora dilo tú!'),('Spanish','¡Ahora escríbelo!'),('Spanish','¡Amplía tu vocabulario!');
INSERT INTO hhInstructionSet SELECT Name, Header FROM hhInstructionSet, Other WHERE Language = 'English' ORDER BY Other.Name, hhInstructionSet.rowid;

-- The lesson's dialogue lines; each short sentence below stands inside one of them.
CREATE TABLE hhLessonSentenceInfo (LessonNo INTEGER, SentenceLanguage TEXT, SentenceText TEXT);
INSERT INTO hhLessonSentenceInfo VALUES
(11,'English','Anna: Hello, Tom! Good morning!'),(11,'English','Tom: How are you? I am fine, thank you.'),(11,'English','Anna: Goodbye, see you later!'),
(11,'Spanish','Anna: ¡Hola, Tom! ¡Buenos días!'),(11,'Spanish','Tom: ¿Cómo estás? Estoy bien, gracias.'),(11,'Spanish','Anna: ¡Adiós, hasta luego!'),
(12,'English','Tom: Hi, my name is Tom. What is your name?'),(12,'English','Ben: I am Ben. Where are you from?'),(12,'English','Tom: I am from London. Nice to meet you.'),
(12,'Spanish','Tom: Hola, me llamo Tom. ¿Cómo te llamas?'),(12,'Spanish','Ben: Soy Ben. ¿De dónde eres?'),(12,'Spanish','Tom: Soy de Londres. Mucho gusto.'),
(13,'English','Anna: A cup of coffee, please. How much is it?'),(13,'English','Waiter: It is two dollars. Here you are.'),(13,'English','Anna: Thank you very much.'),
(13,'Spanish','Anna: Un café, por favor. ¿Cuánto cuesta?'),(13,'Spanish','Camarero: Son dos dólares. Aquí tiene.'),(13,'Spanish','Anna: Muchas gracias.'),
(14,'English','Tourist: Excuse me, where is the station?'),(14,'English','Tom: Go straight on. Then turn left at the bank.'),(14,'English','Tourist: Thanks for your help.'),
(14,'Spanish','Turista: Disculpe, ¿dónde está la estación?'),(14,'Spanish','Tom: Siga recto. Luego gire a la izquierda en el banco.'),(14,'Spanish','Turista: Gracias por su ayuda.');
INSERT INTO hhLessonSentenceInfo SELECT LessonNo, Name, SentenceText FROM hhLessonSentenceInfo, Other WHERE SentenceLanguage = 'English' ORDER BY Other.Name, hhLessonSentenceInfo.rowid;

-- Short sentences: AudioDuration is the cue time in the lesson video as mm:ss:cc (cc = hundredths);
-- sentence n of lesson order k is spoken in Audio/k-n.mp3. RowIds 1 to 4 must exist (getRandomArray).
CREATE TABLE hhLessonShortSentences (SentenceID INTEGER PRIMARY KEY, LessonId INTEGER, LessonNo INTEGER,
	SentenceSeqNo INTEGER, SentenceLanguage TEXT, SentenceText TEXT, AudioDuration TEXT);
INSERT INTO hhLessonShortSentences (LessonId, LessonNo, SentenceSeqNo, SentenceLanguage, SentenceText, AudioDuration) VALUES
(11,11,1,'English','Hello, Tom!','00:00:50'),(11,11,2,'English','Good morning!','00:02:00'),(11,11,3,'English','How are you?','00:03:50'),
(11,11,4,'English','I am fine, thank you.','00:05:00'),(11,11,5,'English','Goodbye, see you later!','00:06:50'),
(11,11,1,'Spanish','¡Hola, Tom!','00:00:50'),(11,11,2,'Spanish','¡Buenos días!','00:02:00'),(11,11,3,'Spanish','¿Cómo estás?','00:03:50'),
(11,11,4,'Spanish','Estoy bien, gracias.','00:05:00'),(11,11,5,'Spanish','¡Adiós, hasta luego!','00:06:50'),
(12,12,1,'English','Hi, my name is Tom.','00:00:50'),(12,12,2,'English','What is your name?','00:02:00'),(12,12,3,'English','Where are you from?','00:03:50'),
(12,12,4,'English','I am from London.','00:05:00'),(12,12,5,'English','Nice to meet you.','00:06:50'),
(12,12,1,'Spanish','Hola, me llamo Tom.','00:00:50'),(12,12,2,'Spanish','¿Cómo te llamas?','00:02:00'),(12,12,3,'Spanish','¿De dónde eres?','00:03:50'),
(12,12,4,'Spanish','Soy de Londres.','00:05:00'),(12,12,5,'Spanish','Mucho gusto.','00:06:50'),
(13,13,1,'English','A cup of coffee, please.','00:00:50'),(13,13,2,'English','How much is it?','00:02:00'),(13,13,3,'English','It is two dollars.','00:03:50'),
(13,13,4,'English','Here you are.','00:05:00'),(13,13,5,'English','Thank you very much.','00:06:50'),
(13,13,1,'Spanish','Un café, por favor.','00:00:50'),(13,13,2,'Spanish','¿Cuánto cuesta?','00:02:00'),(13,13,3,'Spanish','Son dos dólares.','00:03:50'),
(13,13,4,'Spanish','Aquí tiene.','00:05:00'),(13,13,5,'Spanish','Muchas gracias.','00:06:50'),
(14,14,1,'English','Excuse me, where is the station?','00:00:50'),(14,14,2,'English','Go straight on.','00:02:00'),(14,14,3,'English','Then turn left at the bank.','00:03:50'),
(14,14,4,'English','Thanks for your help.','00:05:00'),
(14,14,1,'Spanish','Disculpe, ¿dónde está la estación?','00:00:50'),(14,14,2,'Spanish','Siga recto.','00:02:00'),(14,14,3,'Spanish','Luego gire a la izquierda en el banco.','00:03:50'),
(14,14,4,'Spanish','Gracias por su ayuda.','00:05:00');
INSERT INTO hhLessonShortSentences (LessonId, LessonNo, SentenceSeqNo, SentenceLanguage, SentenceText, AudioDuration)
	SELECT LessonId, LessonNo, SentenceSeqNo, Name, SentenceText, AudioDuration FROM hhLessonShortSentences, Other WHERE SentenceLanguage = 'English' ORDER BY Other.Name, hhLessonShortSentences.rowid;

-- Captions of the intro videos, in the order they show: rows 0 to 18 for intro1, 19 to 27 for intro2.
-- AudioDuration is the cue time in the video as mm:ss:cc.
CREATE TABLE IntroVideo (IntroID INTEGER PRIMARY KEY, AudioDuration TEXT, English TEXT, Spanish TEXT, Portuguese TEXT,
	Italian TEXT, German TEXT, French TEXT, Chinese TEXT, Dutch TEXT, Hindi TEXT, Japanese TEXT, Russian TEXT, Hungarian TEXT);
INSERT INTO IntroVideo (IntroID, AudioDuration, English, Spanish) VALUES
(0,'00:00:00','Welcome!','¡Bienvenido!'),
(1,'00:02:00','This course teaches you English.','Este curso te enseña inglés.'),
(2,'00:04:00','Every lesson tells a short story.','Cada lección cuenta una historia corta.'),
(3,'00:06:00','A lesson has eight parts.','Una lección tiene ocho partes.'),
(4,'00:08:00','First, watch the situation.','Primero, mira la situación.'),
(5,'00:10:00','Then see how to write it.','Luego mira cómo se escribe.'),
(6,'00:12:00','Get the meaning of every sentence.','Entiende el significado de cada frase.'),
(7,'00:14:00','Now you say it!','¡Ahora dilo tú!'),
(8,'00:16:00','Record your voice and compare.','Graba tu voz y compara.'),
(9,'00:18:00','Now you write it.','Ahora escríbelo.'),
(10,'00:20:00','Now you read it.','Ahora léelo.'),
(11,'00:22:00','Now you listen.','Ahora escucha.'),
(12,'00:24:00','Last, build your vocabulary.','Por último, amplía tu vocabulario.'),
(13,'00:26:00','Tap a word to see its pictures.','Toca una palabra para ver sus imágenes.'),
(14,'00:28:00','Write notes as you learn.','Escribe notas mientras aprendes.'),
(15,'00:30:00','Search any word or sentence.','Busca cualquier palabra o frase.'),
(16,'00:32:00','Set a reminder for your lessons.','Pon un recordatorio para tus lecciones.'),
(17,'00:34:00','Watch your progress grow.','Mira cómo crece tu progreso.'),
(18,'00:36:00','Let''s start!','¡Empecemos!'),
(19,'00:00:00','Well done!','¡Bien hecho!'),
(20,'00:02:00','You finished your first lesson.','Terminaste tu primera lección.'),
(21,'00:04:00','Every lesson makes you better.','Cada lección te hace mejorar.'),
(22,'00:06:00','Keep going!','¡Sigue así!'),
(23,'00:08:00','Come back every day.','Vuelve cada día.'),
(24,'00:10:00','Practise a little every day.','Practica un poco cada día.'),
(25,'00:12:00','Say the sentences out loud.','Di las frases en voz alta.'),
(26,'00:14:00','Listen again and again.','Escucha una y otra vez.'),
(27,'00:16:00','See you in the next lesson!','¡Nos vemos en la próxima lección!');
UPDATE IntroVideo SET Portuguese = English, Italian = English, German = English, French = English, Chinese = English,
	Dutch = English, Hindi = English, Japanese = English, Russian = English, Hungarian = English;

-- "Now You Read It": five questions per lesson (LessonId = LessonSeqNo); the answers follow in
-- question order, four per question; Correct is 'C' for the right one and 'IC' for the others.
CREATE TABLE hhLessonQuestions (LessonId INTEGER, QuestionNo INTEGER, QuestionText TEXT);
INSERT INTO hhLessonQuestions VALUES
(11,1,'What do you say when you meet a friend?'),(11,2,'What do you say at eight in the morning?'),(11,3,'How do you ask about someone''s day?'),
(11,4,'How do you answer "How are you?"'),(11,5,'What do you say when you leave?'),
(12,1,'How do you say your name?'),(12,2,'How do you ask for a name?'),(12,3,'How do you ask where someone lives?'),
(12,4,'How do you say where you are from?'),(12,5,'What do you say to a new friend?'),
(13,1,'How do you order a coffee?'),(13,2,'How do you ask for the price?'),(13,3,'What does the waiter say about the price?'),
(13,4,'What does the waiter say when he gives you the cup?'),(13,5,'How do you thank the waiter?'),
(14,1,'How do you ask the way to the station?'),(14,2,'What does "go straight on" mean?'),(14,3,'Where do you turn left?'),
(14,4,'How do you thank someone for help?'),(14,5,'What do you say first to a stranger?');
CREATE TABLE hhLessonAnswers (LessonId INTEGER, AnswerText TEXT, Correct TEXT);
INSERT INTO hhLessonAnswers VALUES
(11,'Hello!','C'),(11,'Good night!','IC'),(11,'Sorry!','IC'),(11,'Goodbye!','IC'),
(11,'Good evening!','IC'),(11,'Good morning!','C'),(11,'Good night!','IC'),(11,'See you!','IC'),
(11,'Where are you?','IC'),(11,'Who are you?','IC'),(11,'How are you?','C'),(11,'How old are you?','IC'),
(11,'I am fine, thank you.','C'),(11,'I am Tom.','IC'),(11,'At home.','IC'),(11,'Goodbye!','IC'),
(11,'Hello!','IC'),(11,'Good morning!','IC'),(11,'Goodbye, see you later!','C'),(11,'How are you?','IC'),
(12,'My name is Tom.','C'),(12,'I am fine.','IC'),(12,'Thank you.','IC'),(12,'Good night!','IC'),
(12,'Where are you from?','IC'),(12,'What is your name?','C'),(12,'How are you?','IC'),(12,'Nice to meet you.','IC'),
(12,'What is your name?','IC'),(12,'How are you?','IC'),(12,'Nice to meet you.','IC'),(12,'Where are you from?','C'),
(12,'I am from London.','C'),(12,'I am Ben.','IC'),(12,'I am fine.','IC'),(12,'See you later!','IC'),
(12,'Goodbye!','IC'),(12,'Nice to meet you.','C'),(12,'Where are you from?','IC'),(12,'Good night!','IC'),
(13,'A cup of coffee, please.','C'),(13,'How much is it?','IC'),(13,'Here you are.','IC'),(13,'Good night!','IC'),
(13,'Here you are.','IC'),(13,'Thank you very much.','IC'),(13,'How much is it?','C'),(13,'A cup of tea.','IC'),
(13,'It is two dollars.','C'),(13,'It is two cups.','IC'),(13,'It is hot.','IC'),(13,'It is late.','IC'),
(13,'How much is it?','IC'),(13,'Here you are.','C'),(13,'Good morning!','IC'),(13,'Where is it?','IC'),
(13,'Goodbye!','IC'),(13,'How are you?','IC'),(13,'Sorry!','IC'),(13,'Thank you very much.','C'),
(14,'Excuse me, where is the station?','C'),(14,'Where are you from?','IC'),(14,'How much is it?','IC'),(14,'What is your name?','IC'),
(14,'Turn left.','IC'),(14,'Do not turn.','C'),(14,'Go back.','IC'),(14,'Stop here.','IC'),
(14,'At the bank.','C'),(14,'At the café.','IC'),(14,'At the park.','IC'),(14,'At home.','IC'),
(14,'Thanks for your help.','C'),(14,'Go straight on.','IC'),(14,'Turn left.','IC'),(14,'Hello!','IC'),
(14,'Goodbye!','IC'),(14,'Thank you very much.','IC'),(14,'Excuse me.','C'),(14,'Nice to meet you.','IC');

-- "Build Your Vocabulary": @<n>word@ marks a word whose list is WL <n> (hhWL); WL names that list,
-- or NODATA for a sentence without one. The text holds no other digits.
CREATE TABLE BuildYourVocab (LessonNo INTEGER, SentenceSeqNo INTEGER, SentenceLanguage TEXT, SentenceText TEXT, WL TEXT);
INSERT INTO BuildYourVocab VALUES
(11,1,'English','@1Hello@, Tom!','WL 1'),(11,2,'English','Good @2morning@!','WL 2'),(11,3,'English','How are you?','NODATA'),
(12,1,'English','I am a @3student@.','WL 3'),(12,2,'English','Nice to meet you.','NODATA'),
(13,1,'English','A cup of @4coffee@, please.','WL 4'),(13,2,'English','Thank you very much.','NODATA'),
(14,1,'English','Where is the @5station@?','WL 5'),(14,2,'English','Thanks for your help.','NODATA');

-- Word lists: WLSeqNo names the word's picture (drawable wl_<WLSeqNo>) and its sound (Audio/<WLSeqNo>.mp3).
CREATE TABLE hhWL (WL TEXT, WLSeqNo TEXT, Language TEXT, WLName TEXT);
INSERT INTO hhWL VALUES
('WL 1','1_1','English','hello'),('WL 1','1_2','English','goodbye'),('WL 1','1_3','English','please'),('WL 1','1_4','English','thank you'),
('WL 2','2_1','English','morning'),('WL 2','2_2','English','afternoon'),('WL 2','2_3','English','evening'),('WL 2','2_4','English','night'),
('WL 3','3_1','English','student'),('WL 3','3_2','English','teacher'),('WL 3','3_3','English','friend'),('WL 3','3_4','English','neighbour'),
('WL 4','4_1','English','coffee'),('WL 4','4_2','English','tea'),('WL 4','4_3','English','water'),('WL 4','4_4','English','juice'),
('WL 5','5_1','English','station'),('WL 5','5_2','English','bank'),('WL 5','5_3','English','museum'),('WL 5','5_4','English','park'),
('WL 1','1_1','Spanish','hola'),('WL 1','1_2','Spanish','adiós'),('WL 1','1_3','Spanish','por favor'),('WL 1','1_4','Spanish','gracias'),
('WL 2','2_1','Spanish','mañana'),('WL 2','2_2','Spanish','tarde'),('WL 2','2_3','Spanish','anochecer'),('WL 2','2_4','Spanish','noche'),
('WL 3','3_1','Spanish','estudiante'),('WL 3','3_2','Spanish','profesor'),('WL 3','3_3','Spanish','amigo'),('WL 3','3_4','Spanish','vecino'),
('WL 4','4_1','Spanish','café'),('WL 4','4_2','Spanish','té'),('WL 4','4_3','Spanish','agua'),('WL 4','4_4','Spanish','zumo'),
('WL 5','5_1','Spanish','estación'),('WL 5','5_2','Spanish','banco'),('WL 5','5_3','Spanish','museo'),('WL 5','5_4','Spanish','parque');
INSERT INTO hhWL SELECT WL, WLSeqNo, Name, WLName FROM hhWL, Other WHERE Language = 'English' ORDER BY Other.Name, hhWL.rowid;

-- Headings of the word lists.
CREATE TABLE hhWLMaster (WL TEXT, English TEXT, Spanish TEXT, Portuguese TEXT, Italian TEXT, German TEXT, French TEXT,
	Chinese TEXT, Dutch TEXT, Hindi TEXT, Japanese TEXT, Russian TEXT, Hungarian TEXT);
INSERT INTO hhWLMaster (WL, English, Spanish) VALUES
('WL 1','Greetings','Saludos'),('WL 2','Times of Day','Momentos del día'),('WL 3','People','Personas'),('WL 4','Drinks','Bebidas'),('WL 5','Places','Lugares');

-- Words for the word of the day.
CREATE TABLE hhWLDetails (English TEXT, Spanish TEXT, Portuguese TEXT, Italian TEXT, German TEXT, French TEXT,
	Chinese TEXT, Dutch TEXT, Hindi TEXT, Japanese TEXT, Russian TEXT, Hungarian TEXT);
INSERT INTO hhWLDetails (English, Spanish) SELECT e.WLName, s.WLName FROM hhWL e JOIN hhWL s ON s.WLSeqNo = e.WLSeqNo
	WHERE e.Language = 'English' AND s.Language = 'Spanish' ORDER BY e.rowid;
UPDATE hhWLMaster SET Portuguese = English, Italian = English, German = English, French = English, Chinese = English,
	Dutch = English, Hindi = English, Japanese = English, Russian = English, Hungarian = English;
UPDATE hhWLDetails SET Portuguese = English, Italian = English, German = English, French = English, Chinese = English,
	Dutch = English, Hindi = English, Japanese = English, Russian = English, Hungarian = English;

-- The user's notes; Date is "yyyy-MM-dd HH:mm:ss" (MainDatabase.now).
CREATE TABLE Notes (NotesID INTEGER PRIMARY KEY AUTOINCREMENT, lessonid INTEGER, NotesName TEXT, Date TEXT);
